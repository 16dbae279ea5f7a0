/*
 * Wraps the collected state as the string "1" or "0", exposes it as a boolean, and parcels the
 * single string.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 收藏
 */
data class CollectModel(
    @SerializedName("is_collected") var isCollected: String?
) : Parcelable {
    fun isCollected(): Boolean {
        // Only exactly "1" counts as collected; null, "0" or any other text gives false.
        return isCollected?.let { "1" == it } ?: false
    }

    fun setCollected(collected: Boolean) {
        // Stores the string form so the value written to JSON and the parcel stays a string.
        this.isCollected = if (collected) "1" else "0"
    }

    companion object CREATOR : Parcelable.Creator<CollectModel> {
        override fun createFromParcel(parcel: Parcel): CollectModel {
            return CollectModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<CollectModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isCollected)
    }
}
