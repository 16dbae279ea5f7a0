/*
 * Carries one post-like record (uid, author, title, body text and an optional thumbnail list) that
 * Gson fills from JSON keys, and moves it through an Android Parcel. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them, so any field that is added or moved must
 * change in both places.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalActContentModel(
    @SerializedName("uid")
    val uid: String? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("thumbnail_pics")
    var thumbnailPics: ArrayList<ThumbnailPicModel>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then item count, then the items
        parcel.readInt().let {
            if (it == 0) null
            else {
                // The count is present only when the flag was 1, and it also presizes the list.
                val size = parcel.readInt()
                ArrayList<ThumbnailPicModel>(size).apply {
                    // Each ThumbnailPicModel reads its own fields, so it must consume exactly what
                    // its writeToParcel wrote, or everything read after this model is misaligned.
                    repeat(size) { add(ThumbnailPicModel.CREATOR.createFromParcel(parcel)) }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(uid)
            writeString(author)
            writeString(title)
            writeString(content)
            // A null list writes only 0, while an empty list writes 1 then 0 and so comes back as
            // an empty list, not null.
            thumbnailPics?.let {
                writeInt(1)
                writeInt(it.size)
                for (pic in it) {
                    pic.writeToParcel(this, flags)
                }
            } ?: kotlin.run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is not a constructor property, so it is neither parcelled nor part of equals. Names
     * over 7 characters keep their first 7 plus "...", so "abcdefghij" becomes "abcdefg...".
     * Shorter names and null come back unchanged.
     */
    val ellipsizeAuthorName: String?
        get(){
            return author?.takeIf { it.length > 7 }?.substring(0, 7)?.let { "$it..." } ?: author
        }

    companion object CREATOR : Parcelable.Creator<PersonalActContentModel> {
        override fun createFromParcel(parcel: Parcel): PersonalActContentModel {
            return PersonalActContentModel(parcel)
        }

        override fun newArray(size: Int): Array<PersonalActContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
