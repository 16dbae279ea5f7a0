/*
 * Carries the prompt text and the subscribe and cancel button labels for the live subscription
 * toolbar, mapped from JSON keys by Gson and parceled as three strings.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveSubscribeToolbarModel(
        val text: String?,
        @SerializedName("btn_text")
        val btnTxt: String?,
        @SerializedName("cancel_btn_text")
        val btnCancelTxt: String?
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; null values survive the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(btnTxt)
        parcel.writeString(btnCancelTxt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator used by LiveSubscribeInfoModel when its toolbar flag is set.
     */
    companion object CREATOR : Parcelable.Creator<LiveSubscribeToolbarModel> {
        override fun createFromParcel(parcel: Parcel): LiveSubscribeToolbarModel {
            return LiveSubscribeToolbarModel(parcel)
        }

        override fun newArray(size: Int): Array<LiveSubscribeToolbarModel?> {
            return arrayOfNulls(size)
        }
    }
}
