/*
 * Holds one batch of live comments: optional API info, a notice text and a list whose entries may
 * be null. It flattens that batch into a Parcel and rebuilds it. Each nullable object or list
 * entry gets an int marker before its payload, 0 for null and 1 for present, and the list also
 * writes its size. createFromParcel reads the same markers in the same order, so a change to one
 * method needs the mirror change in the other.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 直播评论
data class LiveCommentDataModel(
    val info: ApiInfoModel?,
    @SerializedName("notice_txt")
    val noticeTxt: String?,
    val comments: ArrayList<LiveCommentModel?>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The reader tests this marker before it calls ApiInfoModel.CREATOR.
            if (info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }
            writeString(noticeTxt)
            if (comments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: the list [c1, null] writes 1, 2, 1, c1's fields, then 0.
                writeInt(comments.size)
                for (comment in comments) {
                    if (comment == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        comment.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveCommentDataModel> {
        override fun createFromParcel(parcel: Parcel): LiveCommentDataModel {
            val info = if (parcel.readInt() == 0) null else ApiInfoModel.CREATOR.createFromParcel(parcel)
            val noticeTxt = parcel.readString()
            var comments: ArrayList<LiveCommentModel?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The size read here sets the loop count, and the loop consumes exactly one marker
                // per entry plus the payload of each present entry.
                comments = ArrayList(size)
                repeat(size) {
                    comments.add(if (parcel.readInt() == 0) null else LiveCommentModel.CREATOR.createFromParcel(parcel))
                }
            }
            // A list written with size 0 comes back as an empty list, not null.
            return LiveCommentDataModel(info, noticeTxt, comments)
        }

        override fun newArray(size: Int): Array<LiveCommentDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
