/*
 * Carries two search jump URLs that Gson maps from snake_case JSON keys, and passes them between
 * Android components as a Parcelable.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchBtnModel(
    // 跨帖搜索跳转
    @SerializedName("search_bridging_url")
    val searchBridgingUrl: String?,
    // 跨帖热搜榜跳转
    @SerializedName("search_hot_keyword_list_url")
    val searchHotKeywordUrl: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both URLs are written as plain strings, nulls included. createFromParcel reads them back
        // by position, so reordering either side swaps the two values.
        dest.writeString(searchBridgingUrl)
        dest.writeString(searchHotKeywordUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchBtnModel> = object : Parcelable.Creator<SearchBtnModel> {
            override fun createFromParcel(source: Parcel): SearchBtnModel {
                return SearchBtnModel(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<SearchBtnModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
