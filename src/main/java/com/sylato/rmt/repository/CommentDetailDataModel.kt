/*
 * Holds a single comment with its replies and the URL of the next reply page, and writes them to a
 * Parcel. createFromParcel reads in exactly the order writeToParcel writes: the comment flag and
 * body, then the reply list flag, size and per-item flags, then nextUrl.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentDetailDataModel(
    val comment: CommentModel?,
    @SerializedName("replys")
    val replyComments: ArrayList<CommentModel?>?,
    @SerializedName("next_url")
    val nextUrl: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CommentDetailDataModel> {
            override fun createFromParcel(parcel: Parcel) = CommentDetailDataModel(
                if (parcel.readInt() == 0) null else CommentModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<CommentModel?>().apply { for (i in 0 until parcel.readInt()) add(if (parcel.readInt() == 0) null else CommentModel.CREATOR.createFromParcel(parcel)) },
                parcel.readString(),
            )
            override fun newArray(size: Int) = arrayOfNulls<CommentDetailDataModel?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(comment == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            comment.writeToParcel(parcel, flags)
        }
        if(replyComments == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(replyComments.size)
            // Null replies keep their position. Each one writes only a 0 flag, while a present
            // reply writes 1 and then its own fields, so a list of three with one null still
            // yields three flags.
            for(p in replyComments) if(p == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                p.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(nextUrl)
    }
}
