/*
 * Describes a leaf tag with a title, a level and optional open info, parsed by Gson through the
 * same adapter as a tab's open info. Its Parcel layout is a tab's layout without the child list.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class PagerTagModel(var title: String? = null,
                         var level: String? = null,
                         @SerializedName("open_info")
                         @JsonAdapter(OpenInfoJsonAdapter::class)
                         var openInfoModel: OpenInfoModel? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagerTagModel> = object : Parcelable.Creator<PagerTagModel> {
            // Reads title and level, then an int marker, and reads nested open info only when that
            // marker is nonzero.
            override fun createFromParcel(source: Parcel): PagerTagModel = PagerTagModel(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else OpenInfoModel.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<PagerTagModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order mirrors createFromParcel. The marker lets the reader skip the nested read when
     * openInfoModel is null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(level)
        if (openInfoModel == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            openInfoModel!!.writeToParcel(dest, flags)
        }
    }
}
