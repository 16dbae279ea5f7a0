/*
 * A media record read from JSON by Gson that can also be passed through a Parcel. It may nest
 * another record of the same type in mediaInfo.
 */
package com.sylato.rmt.publish.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaInfoEntity(
    val dtime: String?,
    @SerializedName("media_info") val mediaInfo: MediaInfoEntity?,
    val type: String?,
    val stat: String?,
    val id: String?,
    val url: String?,
    val cover: String?,
    @SerializedName("thumb_image") val thumbImage: String?
) : Parcelable {

    /**
     * This write order must match the read order in createFromParcel exactly; moving a field on
     * one side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dtime)
        // writeParcelable writes a null marker for a missing nested entity, so a null mediaInfo
        // reads back as null.
        dest.writeParcelable(mediaInfo, flags)
        dest.writeString(type)
        dest.writeString(stat)
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(cover)
        dest.writeString(thumbImage)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaInfoEntity> {
            override fun createFromParcel(source: Parcel): MediaInfoEntity = MediaInfoEntity(
                source.readString(),
                source.readParcelable(MediaInfoEntity::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<MediaInfoEntity?> = arrayOfNulls(size)
        }
    }
}
