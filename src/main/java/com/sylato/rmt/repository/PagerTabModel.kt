/*
 * Describes a tab that has a title, a level, optional child tags (the JSON key "sons") and
 * optional open info, which Gson parses through OpenInfoJsonAdapter. For Parcel transport,
 * writeToParcel flattens the children and open info through their own writeToParcel methods.
 * CREATOR rebuilds them through the matching creators, reading int markers to know what follows.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * A null tags list and an empty one stay distinct after a round trip. Null writes a single 0,
 * while an empty list writes 1 and then a count of 0.
 */
data class PagerTabModel(var title: String? = null,
                         var level: String? = null,
                         @SerializedName("sons")
                         var tags: ArrayList<PagerTagModel>? = null,
                         @SerializedName("open_info")
                         @JsonAdapter(OpenInfoJsonAdapter::class)
                         var openInfoModel: OpenInfoModel? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagerTabModel> = object : Parcelable.Creator<PagerTabModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PagerTabModel {
                // Title and level are read first to match the write order. Tags and openInfoModel
                // are assigned afterwards because whether they exist depends on the markers that
                // come next.
                val pagerTabModel = PagerTabModel(
                        source.readString(),
                        source.readString())
                if (source.readInt() != 0) {
                    // The count also sizes the list. For example, two tags with the second one
                    // null are written as 1, 2, 1, <tag data>, 0.
                    val count = source.readInt()
                    val tagList = ArrayList<PagerTagModel?>(count)
                    repeat(count) {
                        // a zero marker stands for a null entry
                        if (source.readInt() == 0)
                            tagList.add(null)
                        else
                            tagList.add(PagerTagModel.CREATOR.createFromParcel(source))
                    }
                    pagerTabModel.tags = tagList as ArrayList<PagerTagModel>
                }
                if (source.readInt() != 0)
                    pagerTabModel.openInfoModel = OpenInfoModel.CREATOR.createFromParcel(source)
                return pagerTabModel
            }

            override fun newArray(size: Int): Array<PagerTabModel?> = arrayOfNulls<PagerTabModel>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: title, level, tags marker [count, then a marker and data for each entry], open-info
     * marker [data]. It must mirror createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(level)
        if (tags == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(tags!!.size)
            for (tag in tags!!) {
                if (tag == null)
                    dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    tag.writeToParcel(dest, flags)
                }
            }
        }
        if (openInfoModel == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            openInfoModel!!.writeToParcel(dest, flags)
        }
    }

}
