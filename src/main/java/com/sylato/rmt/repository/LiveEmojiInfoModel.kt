/*
 * Describes one emoji item, read from JSON by its Gson names or rebuilt from a Parcel. The four
 * strings are written and read in the same order. type is never null when written, which lets
 * createFromParcel assert it non-null with !!. @JvmOverloads gives Java callers constructors that
 * fill in the defaults: type "default" and the other fields null.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveEmojiInfoModel @JvmOverloads constructor(
    @SerializedName("type") val type: String = TYPE_DEFAULT,
    @SerializedName("key") var key: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("num") var num: String? = null,
) : Parcelable {

    companion object {
        private const val TYPE_DEFAULT = "default"
        private const val TYPE_ADD = "add"

        @JvmField
        val CREATOR: Parcelable.Creator<LiveEmojiInfoModel> = object : Parcelable.Creator<LiveEmojiInfoModel> {
            override fun createFromParcel(parcel: Parcel): LiveEmojiInfoModel {
                // The !! relies on writeToParcel having written the non-null type first; a parcel
                // holding null in that slot throws here.
                return LiveEmojiInfoModel(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LiveEmojiInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares against "default", the value type gets when it is left out of the constructor.
     */
    val isDefault: Boolean
        get() = type == TYPE_DEFAULT

    /**
     * A null or non-numeric num counts as 1, so "3" gives 3 and "x" gives 1.
     */
    val numValue: Int
        get() = num?.toIntOrNull() ?: 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(key)
        parcel.writeString(url)
        parcel.writeString(num)
    }

    override fun describeContents(): Int {
        return 0
    }

}
