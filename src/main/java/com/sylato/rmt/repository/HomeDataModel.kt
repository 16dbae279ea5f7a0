/*
 * Holds the sections of the home screen as Gson parses them from JSON, and carries them between
 * Android components as a Parcelable. Every section is optional and may be null. When parcelled,
 * each section is written as an int flag, 0 for absent and 1 for present, followed by that
 * section's own data. The parcel constructor reads the flags and sections back in the same fixed
 * order. The same model type serves several JSON keys: NewsColumnsModel backs "topic", "operate"
 * and "news_feed".
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeDataModel (

    val carousel: CarouselModel? = null,

    @SerializedName("article")
    val rollingNews: ArticleCarouselModel? = null,

    @SerializedName("topic")
    val newsColumns: NewsColumnsModel? = null,

    @SerializedName("subscribe")
    val mediasColumns: MediaColumnsModel? = null,

    @SerializedName("operate")
    val serverColumns: NewsColumnsModel? = null,

    @SerializedName("discussion")
    val socialColumns: MediaColumnsModel? = null,

    @SerializedName("news_feed")
    val newsList: NewsColumnsModel? = null

) : Parcelable {
    /**
     * This must follow writeToParcel's order exactly. A flag of 0 yields null and reads nothing
     * more, while any non-zero flag reads a section. Swapping two lines would make, for example,
     * the MediaColumnsModel creator read NewsColumnsModel bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { CarouselModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { ArticleCarouselModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { NewsColumnsModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { MediaColumnsModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { NewsColumnsModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { MediaColumnsModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { NewsColumnsModel.CREATOR.createFromParcel(parcel) })

    /**
     * For example, when only newsList is set, the parcel holds six 0 ints, then a 1, then the
     * newsList data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (carousel == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            carousel.writeToParcel(parcel, flags)
        }

        if (rollingNews == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rollingNews.writeToParcel(parcel, flags)
        }

        if (newsColumns == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            newsColumns.writeToParcel(parcel, flags)
        }

        if (mediasColumns == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            mediasColumns.writeToParcel(parcel, flags)
        }

        if (serverColumns == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            serverColumns.writeToParcel(parcel, flags)
        }

        if (socialColumns == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            socialColumns.writeToParcel(parcel, flags)
        }

        if (newsList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            newsList.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is named CREATOR so that Android's Parcelable machinery finds it as the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<HomeDataModel> {
        override fun createFromParcel(parcel: Parcel): HomeDataModel {
            return HomeDataModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
