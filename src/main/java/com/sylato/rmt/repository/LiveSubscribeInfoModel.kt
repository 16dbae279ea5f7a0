/*
 * Says whether live subscription is offered and carries the optional toolbar texts, parsed from
 * JSON by Gson and passed through Parcels.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveSubscribeInfoModel(
        @SerializedName("is_able")
        val isAble: String?,
        @SerializedName("subscribe_toolbar")
        val liveToolbar: LiveSubscribeToolbarModel?
) : Parcelable {
    /**
     * A leading int flags whether toolbar fields follow: 0 means null, and any other value reads
     * the toolbar.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else LiveSubscribeToolbarModel.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isAble)
        // The nullable toolbar is written as 0, or as 1 followed by its own fields, matching the
        // reader above.
        if (liveToolbar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            liveToolbar.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveSubscribeInfoModel> {
        override fun createFromParcel(parcel: Parcel): LiveSubscribeInfoModel {
            return LiveSubscribeInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<LiveSubscribeInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only the exact string "Y" enables subscribing; null gives false.
     */
    val isSupportSubscribe: Boolean
        get() = isAble == "Y"
}
