/*
 * Describes a column of news items with a show type, a title, a weight, a list of NewsDataModel
 * that Gson fills from "list", and an open_info object whose JSON goes through a custom adapter.
 * The class is Parcelable. The three strings are written first, then a flagged and sized list,
 * then a flagged OpenInfoModel, and createFromParcel reads them back in that order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class NewsColumnsModel(
    @SerializedName("show_type")
    val showType:String? = null,
    val title:String? = null,
    val weight:String?,
    @SerializedName("list")
    val newsArray:ArrayList<NewsDataModel>? = null,
    @SerializedName("open_info")
    @JsonAdapter(OpenInfoJsonAdapter::class)
    val openInfoModel:OpenInfoModel? = null
):Parcelable {
    companion object {

        const val SHOW_TYPE_NEW_TIMES = "newtimes"

        @JvmField
        val CREATOR: Parcelable.Creator<NewsColumnsModel> = object : Parcelable.Creator<NewsColumnsModel> {
            override fun createFromParcel(parcel: Parcel): NewsColumnsModel {
                return NewsColumnsModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // presence flag, then size and items
                    if (parcel.readInt() == 0) null else {
                        // If a misaligned parcel gives a negative size, the ArrayList constructor
                        // throws IllegalArgumentException.
                        val size = parcel.readInt()
                        ArrayList<NewsDataModel>(size).apply {
                            repeat(size) { add(NewsDataModel.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else OpenInfoModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NewsColumnsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showType)
        parcel.writeString(title)
        parcel.writeString(weight)
        if (newsArray == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(newsArray.size)
            for (model in newsArray) {
                model.writeToParcel(parcel, flags)
            }
        }
        // This is written after the list so that its flag sits where createFromParcel expects to
        // read it.
        if (openInfoModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openInfoModel.writeToParcel(parcel, flags)
        }
    }
}
