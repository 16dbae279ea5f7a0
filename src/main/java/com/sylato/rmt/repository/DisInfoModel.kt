/*
 * Holds an identity entry with dis_id, title, icon and dis_api strings, all optional and null by
 * default, and passes it between Android components as a Parcelable.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisInfoModel(
    /**
     * 身份标识
     * **/
    @SerializedName("dis_id")
    val disId: String? = null,
    /**身份标题**/
    val title: String? = null,
    /**身份icon**/
    val pic: String? = null,
    @SerializedName("dis_api")
    val disApi: String? = null

) : Parcelable {

    /**
     * Writes the four strings in constructor order; createFromParcel reads them back by position,
     * so reordering either side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(disId)
        dest.writeString(title)
        dest.writeString(pic)
        dest.writeString(disApi)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisInfoModel> {
            override fun createFromParcel(source: Parcel): DisInfoModel = DisInfoModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            // Android uses this to allocate typed arrays of this class when unparcelling.
            override fun newArray(size: Int): Array<DisInfoModel?> = arrayOfNulls(size)
        }
    }
}
