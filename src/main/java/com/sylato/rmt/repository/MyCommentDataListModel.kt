/*
 * Holds a list of comment models plus three string fields, one of which Gson fills from next_url,
 * and carries the whole tree across an Android Parcel. A Parcel is read back by position, so
 * writeToParcel and createFromParcel must touch the fields in exactly the same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyCommentDataListModel(
    var dtime:String?=null,
    var count:String? = null,
    @SerializedName("next_url")
    var nextUrl:String? = null,
    var comments:List<MyCommentDataModel>? = null
):Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where
     * Android looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<MyCommentDataListModel> {
        override fun createFromParcel(parcel: Parcel): MyCommentDataListModel {
            return MyCommentDataListModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // presence flag, then size and items
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<MyCommentDataModel>(size).apply {
                        repeat(size) { add(MyCommentDataModel.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MyCommentDataListModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dtime)
        parcel.writeString(count)
        parcel.writeString(nextUrl)
        // The property is copied to a local so that the null check smart-casts it; a var property
        // could not be smart-cast.
        val comments = this.comments
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (model in comments) {
                model.writeToParcel(parcel, flags)
            }
        }
    }
}
