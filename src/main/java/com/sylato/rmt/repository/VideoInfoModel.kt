/*
 * Describes one video's metadata, with every field a nullable string that defaults to null so any
 * JSON key may be absent. Derived getters read the orientation from showType and parse width and
 * height into ints, returning -1 when a value is missing or is not an integer. writeToParcel
 * writes all eleven fields as strings in constructor order. CREATOR rebuilds the object by reading
 * them back positionally, so both lists must keep the same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 视频信息
 */
data class VideoInfoModel(

    /**
     * 视频ID
     */
    val pk: String? = null,

    /**
     * 视频标题
     */
    val title: String? = null,

    /**
     * 视频地址
     */
    val url: String? = null,

    /**
     * 视频描述
     */
    val desc: String? = null,

    /**
     * 是否为竖屏（V:竖屏）
     */
    @SerializedName("show_type")
    private val showType: String? = null,

    /**
     * 视频大小
     */
    @SerializedName("video_size")
    val videoSize: String? = null,

    /**
     * 视频时长
     */
    @SerializedName("video_duration")
    val videoDuration: String? = null,

    /**
     * 视频类型
     */
    val type: String? = null,

    /**
     * 视频宽度
     */
    val width: String? = null,

    /**
     * 视频高度
     */
    val height: String? = null,

    /**
     * 封面地址
     */
    val cover: String? = null
) : Parcelable {

    /**
     * Only the exact value "V" counts as vertical. "v", null or any other text gives false.
     */
    val isVerticalShowType: Boolean
        get() = showType == "V"

    // 无法解析时返回 -1
    private fun convertLen(len: String?): Int {
        // toIntOrNull returns null for text that is not an integer, and the elvis operator turns
        // that into -1. For example, "1080" gives 1080, while "1080.0", "" and null give -1.
        return try {
            len?.toIntOrNull() ?: -1
        } catch (e: Throwable){
            -1
        }
    }

    /**
     * A negative result means the height was absent or unparseable, not that it is a real size.
     */
    val heightValue: Int
        get() = convertLen(height)
    val widthValue: Int
        get() = convertLen(width)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(desc)
        // showType is private but is still written, so isVerticalShowType gives the same answer
        // after the object is restored from a parcel.
        parcel.writeString(showType)
        parcel.writeString(videoSize)
        parcel.writeString(videoDuration)
        parcel.writeString(type)
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoInfoModel> {
        override fun createFromParcel(parcel: Parcel): VideoInfoModel {
            // Eleven reads in the same order as writeToParcel. The constructor takes them
            // positionally, so moving a field in either place puts every later value into the
            // wrong property.
            return VideoInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
