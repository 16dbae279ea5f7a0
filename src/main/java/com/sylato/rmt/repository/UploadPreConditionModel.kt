/*
 * Bundles the upload precondition response: a time string, a target selector, a required nested
 * UploadResRmtModel and an optional UploadALiYunModel, parsed by Gson and passed through parcels.
 * The nested models write straight into the same parcel through their own writeToParcel and
 * createFromParcel, so their layouts become part of this one.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadPreConditionModel(
        @SerializedName("dtime")
        val dTime: String?,
        val target: String?,
        @SerializedName("rmt-res")
        val resRmtModel: UploadResRmtModel,
        @SerializedName("aliyun")
        val aLiYunModel: UploadALiYunModel?
) : Parcelable {

    /**
     * True only when target is exactly "aliyun"; a different case or a null target gives false.
     */
    val isALiYun: Boolean
        get() = "aliyun" == target

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dTime)
        parcel.writeString(target)
        // Written with no presence marker, so the read side always expects its three strings here.
        resRmtModel.writeToParcel(parcel, flags)
        // An int flag of 0 or 1 goes before the optional model so the reader knows whether its
        // nine strings follow.
        if (aLiYunModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aLiYunModel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadPreConditionModel> {
        override fun createFromParcel(parcel: Parcel): UploadPreConditionModel {
            // Reads in write order: two strings, the nested model, then the flag. A flag of 0
            // gives null, and any other value reads the nine fields.
            return UploadPreConditionModel(
                    parcel.readString(),
                    parcel.readString(),
                    UploadResRmtModel.createFromParcel(parcel),
                    if (parcel.readInt() == 0)
                        null
                    else
                        UploadALiYunModel.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UploadPreConditionModel?> {
            return arrayOfNulls(size)
        }
    }
}
