package com.sylato.rmt.publish.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaInfoEntity(
    val dtime: String?,
    @SerializedName("media_info") val mediaInfo: MediaInfoEntity,
    val type: String?,
    val stat: String?,
    val id: String?,
    val url: String?,
    val cover: String?,
    @SerializedName("thumb_image") val thumbImage: String?
) : Parcelable
