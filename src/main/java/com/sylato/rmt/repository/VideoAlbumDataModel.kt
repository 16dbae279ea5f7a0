/*
 * Describes a video album parsed from JSON and picks which video entry is current. Selection tries
 * the given index first, then falls back to the entry whose pk matches the play info's selected
 * pk. Parcelling writes strings directly and nested models behind presence flags. The list is
 * written as a flag, its size, then a flag per element, since elements may be null.
 * createFromParcel reads in the same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import app.log2.AppUtils
import com.google.gson.annotations.SerializedName

data class VideoAlbumDataModel(
    @SerializedName("pk")
    val pk: String?,
    @SerializedName("fav_api")
    val favApi: String?,
    @SerializedName("unfav_api")
    val unFavApi: String?,
    @SerializedName("play_info")
    val playInfo: PlayInfoModel?,
    @SerializedName("banner_txt")
    val title: String?,
    @SerializedName("collape_style")
    val collapseStyle: String?,
    @SerializedName("expand_style")
    val expandStyle: String?,
    @SerializedName("more_txt")
    val describe: String?,
    @SerializedName("list")
    val videoNewsArray: ArrayList<NewsDataModel?>?
) : Parcelable {

    /**
     * Index 1 of a three-item list returns that item, while index 5, a negative index or a null
     * slot falls through to the pk search. With no selected pk it returns the first element, which
     * may itself be null, and with no list it returns null.
     */
    fun getCurVideoNewsData(selectedIndex: Int): NewsDataModel? {
        videoNewsArray?.getOrNull(selectedIndex)?.let { return it }
        val selectedPk = playInfo?.selectedVideoPk ?: return videoNewsArray?.getOrNull(0)
        // Returns the first element whose pk equals the selected pk, logging each one compared, or
        // null if none match.
        return videoNewsArray?.find {
            AppUtils.logMessage(message = "VideoNewsDetail it?.pk:${it?.pk} selectedPk:$selectedPk")
            it?.pk == selectedPk
        }
    }

    override fun describeContents() = 0

    // Each nullable value is preceded by 0 (null) or 1 (present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pk)
        dest.writeString(favApi)
        dest.writeString(unFavApi)
        val playInfo = this.playInfo
        if (playInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playInfo.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeString(collapseStyle)
        dest.writeString(expandStyle)
        dest.writeString(describe)
        val videoNewsArray = this.videoNewsArray
        if (videoNewsArray == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoNewsArray.size)
            for (model in videoNewsArray) {
                // Null slots are kept as a 0 flag so the list size and positions survive the round
                // trip.
                if (model == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    model.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoAlbumDataModel> {
        override fun createFromParcel(parcel: Parcel): VideoAlbumDataModel {
            val pk = parcel.readString()
            val favApi = parcel.readString()
            val unFavApi = parcel.readString()
            // Reads must follow the write order exactly, since the Parcel holds no field names,
            // and a shift misaligns every later value.
            val playInfo = if (parcel.readInt() == 0) null else PlayInfoModel.CREATOR.createFromParcel(parcel)
            val title = parcel.readString()
            val collapseStyle = parcel.readString()
            val expandStyle = parcel.readString()
            val describe = parcel.readString()
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<NewsDataModel?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else NewsDataModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return VideoAlbumDataModel(
                pk,
                favApi,
                unFavApi,
                playInfo,
                title,
                collapseStyle,
                expandStyle,
                describe,
                list
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VideoAlbumDataModel>(size)
    }
}
