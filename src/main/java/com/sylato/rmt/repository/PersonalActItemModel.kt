/*
 * Describes one feed entry: its pk, its datetime string, the action taken and its open info. Gson
 * parses open_info through OpenInfoJsonAdapter instead of plain field mapping. In a Parcel the
 * entry is two strings, then, for each nested model, a 1/0 flag followed by that model's data only
 * when the flag is 1.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class PersonalActItemModel(
    @SerializedName("pk")
    val pk: String?,

    @SerializedName("datetime")
    val datetime: String?,

    @SerializedName("action_info")
    val actionInfo: PersonalActionInfoModel?,

    @JsonAdapter(OpenInfoJsonAdapter::class)
    @SerializedName("open_info")
    val openInfoModel: OpenInfoModel?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // Flag 0 means actionInfo was null and no nested data follows, so the next int read is
            // the openInfoModel flag.
            if (it == 0) null
            else PersonalActionInfoModel.CREATOR.createFromParcel(parcel)
        },

        parcel.readInt().let {
            if (it == 0) null
            else OpenInfoModel.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(datetime)
        actionInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        // Must be written after actionInfo, because the constructor reads the two flagged blocks
        // in that order.
        openInfoModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalActItemModel> {
        override fun createFromParcel(parcel: Parcel): PersonalActItemModel {
            return PersonalActItemModel(parcel)
        }

        override fun newArray(size: Int): Array<PersonalActItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
