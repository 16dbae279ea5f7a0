/*
 * Holds a user's message counts as received in JSON, all as strings, and exposes them as Long
 * values that read missing or non-numeric text as 0. The mark-read methods rewrite the string
 * fields in place, so later reads of the Long views reflect them. Parcelling writes the five
 * strings in constructor order, and CREATOR reads them back in that same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserMsgCountModel(
    @SerializedName("s_key")
    val sKey: String? = null,
    @SerializedName("total_count")
    var totalCount: String? = null,
    @SerializedName("message_count")
    var messageCount: String? = null,
    @SerializedName("sysmsg_count")
    var sysMsgCount: String? = null,
    @SerializedName("relateme_count")
    var relateMeCount: String? = null
) : Parcelable {
    /**
     * Null, empty or non-numeric text such as "abc" yields 0 rather than an exception.
     */
    val totalCountValue: Long
        get() = totalCount?.toLongOrNull() ?: 0L
    val messageCountValue: Long
        get() = messageCount?.toLongOrNull() ?: 0L
    val sysMsgCountValue: Long
        get() = sysMsgCount?.toLongOrNull() ?: 0L
    val relateMeCountValue: Long
        get() = relateMeCount?.toLongOrNull() ?: 0L

    fun isAvailable(): Boolean {
        return !sKey.isNullOrEmpty()
    }

    fun setTotalRead() {
        totalCount = "0"
    }

    fun setMessageRead() {
        messageCount = "0"
        totalCount = "0"
    }

    fun setSysMsgRead() {
        // Removes this category from the message count, floored at 0: message "7" and system "3"
        // give "4" for both message and total, while system "9" gives "0".
        val str = (messageCountValue - sysMsgCountValue).coerceAtLeast(0L).toString()
        messageCount = str
        sysMsgCount = "0"
        totalCount = str
    }

    fun setRelateMeRead() {
        val str = (messageCountValue - relateMeCountValue).coerceAtLeast(0L).toString()
        messageCount = str
        relateMeCount = "0"
        totalCount = str
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel, which pass the values
     * positionally to the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.sKey)
        dest.writeString(this.totalCount)
        dest.writeString(this.messageCount)
        dest.writeString(this.sysMsgCount)
        dest.writeString(this.relateMeCount)
    }

    companion object CREATOR : Parcelable.Creator<UserMsgCountModel> {
        override fun createFromParcel(parcel: Parcel): UserMsgCountModel {
            return UserMsgCountModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserMsgCountModel?> {
            return arrayOfNulls(size)
        }
    }
}
