/*
 * Carries the status text, live state and optional subscription info of a live broadcast, mapped
 * from JSON keys by Gson and passed between components as a Parcelable. It is nested inside
 * LiveDataModel's parcel, so its write and read sequences must consume exactly the same bytes;
 * otherwise every later field of the parent is misread.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveDetailInfoModel(
    @SerializedName("stat_text")
    val statText: String?,
    @SerializedName("live_stat")
    val liveStat: String?,
    @SerializedName("subscribe_info")
    val subscribeInfo: LiveSubscribeInfoModel?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is two strings, then a presence flag, then the subscription body only when that flag
     * is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statText)
        dest.writeString(liveStat)
        if (subscribeInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscribeInfo.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveDetailInfoModel> {
            override fun newArray(size: Int): Array<LiveDetailInfoModel?> {
                return arrayOfNulls(size)
            }

            // Mirrors writeToParcel; a 0 flag leaves subscribeInfo null without reading further.
            override fun createFromParcel(source: Parcel): LiveDetailInfoModel {
                return LiveDetailInfoModel(
                    statText = source.readString(),
                    liveStat = source.readString(),
                    subscribeInfo = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveSubscribeInfoModel.CREATOR.createFromParcel(source)
                    },
                )
            }
        }
    }
}
