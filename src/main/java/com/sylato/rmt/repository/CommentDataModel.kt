/*
 * Wraps one page of comments with its count, next-page URL and ApiInfoModel, and writes it to a
 * Parcel to pass between Android components. Both directions use the order commentCounts,
 * comments, nextUrl, info.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentDataModel(
    @SerializedName("comment_counts")
    val commentCounts: String?,
    val comments: ArrayList<CommentModel?>?,
    @SerializedName("next_url")
    val nextUrl: String?,
    val info: ApiInfoModel?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CommentDataModel> {
            override fun createFromParcel(parcel: Parcel) = CommentDataModel(
                parcel.readString(), if (parcel.readInt() == 0) null else ArrayList<CommentModel?>().apply { for (i in 0 until parcel.readInt()) add(if (parcel.readInt() == 0) null else CommentModel.CREATOR.createFromParcel(parcel)) },
                parcel.readString(), if (parcel.readInt() == 0) null else ApiInfoModel.CREATOR.createFromParcel(parcel),
            )
            override fun newArray(size: Int)= arrayOfNulls<CommentDataModel?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentCounts)
        if(comments == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            // Each element gets its own presence flag because the list may hold nulls. For
            // example, [a, null] is written as 1, 2, 1, a's fields, 0, and the reader puts the
            // null back at the same index.
            for(p in comments) if(p == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                p.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(nextUrl)
        // A null info writes only the 0 flag, and createFromParcel reads that back as null without
        // touching ApiInfoModel.
        if(info == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
    }
}
