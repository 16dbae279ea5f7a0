/*
 * A carousel block parsed from JSON by Gson and passed between Android components as a
 * `Parcelable`. The parcel constructor reads fields in exactly the order `writeToParcel` writes
 * them. That order is three strings, then a 0/1 flag for the list, then, when the flag is 1, its
 * size and each `NewsDataModel`. A null list and an empty list stay distinct across the parcel.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleCarouselModel(
    @SerializedName("show_type")
    val showType: String?,
    val interval: String?,
    val weight :String?,
    val list: ArrayList<NewsDataModel>?
) :Parcelable{
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) {
            null
        } else {
            // The size follows the flag, so it is read only when a list was written.
            val size = source.readInt()
            ArrayList<NewsDataModel>(size).apply {
                repeat(size) { add(NewsDataModel.CREATOR.createFromParcel(source)) }
            }
        }
    )

    /**
     * Parses `interval` as a float and scales it by 1000, e.g. "2.5" gives 2500. A null or
     * non-numeric value gives null.
     */
    val longInterval: Long?
        get() = interval?.toFloatOrNull()?.times(
            1000
        )?.toLong()
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(showType)
        writeString(interval)
        writeString(weight)
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            // Each item writes itself; the reader rebuilds it with `NewsDataModel.CREATOR`, so
            // both sides must agree on that item format.
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleCarouselModel> {
        override fun createFromParcel(parcel: Parcel): ArticleCarouselModel = ArticleCarouselModel(parcel)

        override fun newArray(size: Int): Array<ArticleCarouselModel?> = arrayOfNulls(size)
    }
}
