/*
 * Holds one news list response, decoded by Gson through the SerializedName keys, and passes it
 * between Android components as a Parcelable. The parcel layout is a fixed sequence. The secondary
 * constructor must read exactly what writeToParcel writes, in the same order, or every later field
 * is read from the wrong offset. A nullable nested object is written as 0, or as 1 followed by the
 * object's own data. A list adds its size after the 1, then its elements.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * nextUrl is the only var property, so it can be reassigned after construction. All other
 * properties are read-only.
 */
data class NewsListDataModel(
        @SerializedName("list") val list: ArrayList<NewsDataModel>? = null,
        @SerializedName("next_url") var nextUrl: String? = null,
        val carousel: CarouselModel? = null,
        @SerializedName("focus_news") val focusNews: CarouselModel?,
        @SerializedName("hide_groups") val hideGroups: String?,
        @SerializedName("column_menu") val columnMenu: ColumnMenusModel?,
        @SerializedName("block_info") val blockInfo: BlockInfoModel?,
        val groups: ArrayList<GroupNewsModel?>?,
        @SerializedName("topic_info") val reportInfo: SpecialReportModel?,
        @SerializedName("style") val headerStyle: HeaderStyleModel?,
        @SerializedName("intro_info") val introInfo: IntroInfoModel? = null,
        @SerializedName("dis_info") val disInfo: DisInfoModel? = null,
        @SerializedName("show_type") val showType: String? = null,
        @SerializedName("stat_show_urls") val statShowUrls: ArrayList<String>? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsListDataModel> {
            override fun createFromParcel(parcel: Parcel): NewsListDataModel {
                return NewsListDataModel(parcel)
            }

            override fun newArray(size: Int): Array<NewsListDataModel?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * True only when showType equals this exact string. A null showType or any other value gives
     * false.
     */
    val isNewsItemFlow: Boolean get() = showType == "video_2cel"

    /**
     * Each argument consumes its bytes from the parcel in turn, so the order of these expressions
     * is the wire format. Adding or moving a property needs matching changes in both methods.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val items = ArrayList<NewsDataModel>(size)
                repeat(size) {
                    items.add(NewsDataModel.CREATOR.createFromParcel(parcel))
                }
                items
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else CarouselModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CarouselModel.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ColumnMenusModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BlockInfoModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val items = ArrayList<GroupNewsModel?>(size)
                repeat(size) {
                    items.add(if (parcel.readInt() == 0) null else GroupNewsModel.CREATOR.createFromParcel(parcel))
                }
                items
            },
            if (parcel.readInt() == 0) null else SpecialReportModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HeaderStyleModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IntroInfoModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DisInfoModel.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.createStringArrayList()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elements of list are non-null by type, so they are written without a per-element
        // flag, unlike groups.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // nextUrl and hideGroups go through writeString, which encodes null itself, so they need
        // no separate flag.
        parcel.writeString(nextUrl)

        if (carousel == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            carousel.writeToParcel(parcel, flags)
        }

        if (focusNews == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            focusNews.writeToParcel(parcel, flags)
        }

        parcel.writeString(hideGroups)

        if (columnMenu == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            columnMenu.writeToParcel(parcel, flags)
        }

        if (blockInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            blockInfo.writeToParcel(parcel, flags)
        }

        // Writing a 0 for a null element keeps the count of elements equal to the written size, so
        // the reader's repeat loop stays aligned.
        if (groups == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(groups.size)
            groups.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        if (reportInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            reportInfo.writeToParcel(parcel, flags)
        }

        if (headerStyle == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            headerStyle.writeToParcel(parcel, flags)
        }

        if (introInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            introInfo.writeToParcel(parcel, flags)
        }

        if (disInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            disInfo.writeToParcel(parcel, flags)
        }

        // These last two writes must stay after disInfo to match the final two constructor
        // arguments.
        parcel.writeString(showType)
        parcel.writeStringList(statShowUrls)
    }

    override fun describeContents(): Int {
        return 0
    }
}
