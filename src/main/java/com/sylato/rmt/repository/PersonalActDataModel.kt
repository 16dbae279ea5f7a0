/*
 * Holds one page of an activity feed: its items, the author's info and the link for the next page,
 * filled from JSON by Gson and passed through Parcels. The layout is the list block, then the
 * author-info block, then nextUrl, and the Parcel constructor reads them back in that order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalActDataModel(
    @SerializedName("list")
    val list: List<PersonalActItemModel>? = null,

    @SerializedName("author_info")
    val authorInfo: PersonalAuthorInfoModel?,

    // 该次请求后获取下一页数据的所需链接
    @SerializedName("next_url")
    val nextUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // presence flag, then item count, then the items
        parcel.readInt().let {
            if (it == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<PersonalActItemModel>(size).apply {
                    repeat(size) { add(PersonalActItemModel.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let {
            // A 0 flag means authorInfo was null. Otherwise the author model's own data follows
            // directly, with no count.
            if (it == 0) null
            else PersonalAuthorInfoModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes just 0, while a list writes 1, its size and then each item, so an empty list
        // comes back as empty, not null.
        list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (model in it) {
                model.writeToParcel(parcel, flags)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        authorInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        // Written last to match the final readString in the constructor.
        parcel.writeString(nextUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalActDataModel> {
        override fun createFromParcel(parcel: Parcel): PersonalActDataModel {
            return PersonalActDataModel(parcel)
        }

        override fun newArray(size: Int): Array<PersonalActDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
