/*
 * Describes what a tab or tag opens: a type string, several URLs and ids, optional nested video
 * info and two display flags. Gson fills it from JSON, and three fields use snake_case keys
 * through SerializedName. To move it through a Parcel, writeToParcel writes the fields in a fixed
 * order and CREATOR reads them back in that same order. The nested video info is preceded by an
 * int presence marker. The two helper methods read the type, show_type and show_header strings as
 * simple flags.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parameter order is the order CREATOR passes positional arguments in, so a new field must be
 * added at the same position here, in writeToParcel and in createFromParcel. Only title is
 * mutable.
 */
data class OpenInfoModel(val type: String? = null,
                         val openContentUrl: String? = null,
                         val pk: String? = null,
                         var title: String? = null,
                         val detailUrl: String? = null,
                         val appletsPath: String? = null,
                         val appletsAppId: String? = null,
                         val nativeAppId: String? = null,
                         @SerializedName("video_base_info")
                         val videoBaseInfo: VideoBaseInfoModel? = null,
                         @SerializedName("show_type")
                         val showType: String? = null,
                         @SerializedName("show_header")
                         val showHeader: String? = null) : Parcelable {
    /**
     * These are plain string values that type is compared against with ==, so any difference in
     * case or spelling in the incoming text makes a match fail.
     */
    companion object {
        const val TYPE_OF_VIDEO = "video"
        const val TYPE_OF_LIVE = "live"
        const val TYPE_OF_ACTIVITY = "activity"
        const val TYPE_OF_FLOW = "client_flow"
        const val TYPE_OF_NEW_TIMES = "newtimes"
        const val TYPE_OF_APP = "app"
        const val TYPE_OF_APPLETS = "applets"
        const val TYPE_OF_VIDEO_ALBUM="video_album"
        const val TAB_TYPE_OF_HOME = "home"
        const val TAB_TYPE_OF_WEB = "web"
        const val TAB_TYPE_OF_BLOCK = "block"
        const val TAB_TYPE_OF_POST = "post"
        const val TAB_TYPE_OF_TOPIC = "topic"
        const val TAB_TYPE_OF_ARTICLE = "article"
        const val TAB_TYPE_OF_DISCUSSION = "discussion"

        @JvmField
        val CREATOR: Parcelable.Creator<OpenInfoModel> = object : Parcelable.Creator<OpenInfoModel> {
            // Each readString call fills the next constructor parameter by position. The ninth
            // argument first reads an int marker and delegates to the nested creator only when
            // that marker is nonzero.
            override fun createFromParcel(source: Parcel): OpenInfoModel = OpenInfoModel(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else VideoBaseInfoModel.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<OpenInfoModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(openContentUrl)
        dest.writeString(pk)
        dest.writeString(title)
        dest.writeString(detailUrl)
        dest.writeString(appletsPath)
        dest.writeString(appletsAppId)
        dest.writeString(nativeAppId)
        // The 0/1 marker tells the reader whether nested bytes follow. Without it, a null value
        // would leave the reader decoding showType from the wrong position.
        if (videoBaseInfo == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            videoBaseInfo.writeToParcel(dest, flags)
        }
        dest.writeString(showType)
        dest.writeString(showHeader)
    }

    /**
     * Both conditions must hold. For example, type "video" with showType null, or showType "V"
     * with type "live", both return false.
     */
    fun isFlowVideo(): Boolean {
        return type == TYPE_OF_VIDEO && showType == "V"
    }

    /**
     * Returns false when showHeader is null or is any value other than exactly "N".
     */
    fun isNotShowHeader(): Boolean {
        return showHeader == "N"
    }
}
