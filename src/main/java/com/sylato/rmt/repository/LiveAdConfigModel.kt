/*
 * Carries the top and bottom banner media for a live screen, read by Gson from bottom_banner and
 * top_banner and sent through Android parcels. Each banner is written as a presence flag followed
 * by its own parcel data, and createFromParcel reads bottom before top to match the writes.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveAdConfigModel(
    @SerializedName("bottom_banner")
    val bottomBanner: MediaModel?,
    @SerializedName("top_banner")
    val topBanner: MediaModel?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A 0 flag marks a missing banner; on read any other value makes MediaModel parse the
            // bytes that follow, so each flag and its payload must stay paired.
            if (bottomBanner == null) writeInt(0) else {
                writeInt(1)
                bottomBanner.writeToParcel(dest, flags)
            }
            if (topBanner == null) writeInt(0) else {
                writeInt(1)
                topBanner.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveAdConfigModel> {
        override fun createFromParcel(parcel: Parcel): LiveAdConfigModel {
            return LiveAdConfigModel(
                if (parcel.readInt() == 0) null else MediaModel.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MediaModel.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LiveAdConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
