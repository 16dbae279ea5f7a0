/*
 * Holds the details of one action: type, text, comment, a detail content model, a reply content
 * model and a detail text. In a Parcel these are three strings, then two flagged
 * PersonalActContentModel blocks, then a last string.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: "text" fills action, "content" fills comment,
 * "detail_info" fills content and "detail_text" fills contentText.
 */
data class PersonalActionInfoModel(
    @SerializedName("type")
    val type: String?,

    @SerializedName("text")
    val action: String?,

    @SerializedName("content")
    val comment: String?,

    @SerializedName("detail_info")
    val content: PersonalActContentModel?,

    @SerializedName("reply")
    val reply: PersonalActContentModel?,

    @SerializedName("detail_text")
    val contentText: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else PersonalActContentModel.CREATOR.createFromParcel(parcel)
        },

        parcel.readInt().let {
            // The reply block uses the same flag scheme as content, and each block carries that
            // model's own thumbnail list data.
            if (it == 0) null
            else PersonalActContentModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(action)
        parcel.writeString(comment)
        content?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        reply?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // Read by the last readString, after both content blocks.
        parcel.writeString(contentText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalActionInfoModel> {
        override fun createFromParcel(parcel: Parcel): PersonalActionInfoModel {
            return PersonalActionInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<PersonalActionInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
