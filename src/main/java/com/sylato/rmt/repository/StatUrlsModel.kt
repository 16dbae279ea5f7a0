/*
 * Holds two lists of statistics URLs, one for show events and one for click events, mapped from
 * their JSON keys. Both lists are parcelled as string lists in that order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatUrlsModel(
    @SerializedName("show_stat_urls")
    val showStatUrls: List<String>?,
    @SerializedName("click_stat_urls")
    val clickStatUrls: List<String>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(showStatUrls)
        parcel.writeStringList(clickStatUrls)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatUrlsModel> {
            // Each call rebuilds an ArrayList, or null where a null list was written; the first
            // call must fill showStatUrls because it was written first.
            override fun createFromParcel(parcel: Parcel): StatUrlsModel {
                return StatUrlsModel(parcel.createStringArrayList(), parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<StatUrlsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
