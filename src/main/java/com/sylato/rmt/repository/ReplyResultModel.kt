/*
 * Wraps one CommentModel as a reply result and parcels it by delegating entirely to that model's
 * own codec.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

data class ReplyResultModel(
    val comment: CommentModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplyResultModel> {
            override fun createFromParcel(parcel: Parcel) =
                ReplyResultModel(CommentModel.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<ReplyResultModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence marker is written, so createFromParcel expects the comment's bytes to start
        // right away.
        comment.writeToParcel(dest, flags)
    }
}
