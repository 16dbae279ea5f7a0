/*
 * Holds three optional strings that Gson fills from the JSON keys named in the annotations, and
 * lets them be written to and rebuilt from an Android Parcel.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagInfoModel(
    @SerializedName("icon_url")
    var iconUrl: String? = null,

    @SerializedName("icon_width")
    var iconWidth: String? = null,

    @SerializedName("icon_height")
    var iconHeight: String? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TagInfoModel> {
        /**
         * Reads the strings in the same order writeToParcel writes them; changing the order on
         * only one side would put values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): TagInfoModel {
            return TagInfoModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<TagInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(iconWidth)
        dest.writeString(iconHeight)
    }
}
