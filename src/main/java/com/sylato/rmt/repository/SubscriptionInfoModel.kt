/*
 * Pairs a key with an update date taken from the update_date JSON key. Both are parcelled as
 * strings, skey first and updateDate second, and createFromParcel reads them back by position.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubscriptionInfoModel(val skey: String?, @SerializedName("update_date") val updateDate: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skey)
        parcel.writeString(updateDate)

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionInfoModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionInfoModel {
                // Arguments are evaluated left to right, so the first readString fills skey, which
                // was written first.
                return SubscriptionInfoModel(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SubscriptionInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
