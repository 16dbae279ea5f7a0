/*
 * Models one live comment with its author, attached pictures and the comments it replies to, which
 * arrive under the JSON key "for". Replies are LiveCommentModel instances themselves, so
 * writeToParcel and createFromParcel recurse through the whole reply chain. They use the same
 * scheme of 0/1 null markers and size prefixes as the other models. It is a plain class rather
 * than a data class, so equals compares identity.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveCommentModel(
    val comment: String?,
    @SerializedName("comment_type")
    val commentType: String?,
    @SerializedName("comment_id")
    val commentId: String?,
    val author: AuthorModel?,
    val time: String?,
    @SerializedName("comment_pics")
    val commentPics: ArrayList<ThumbnailPicModel?>?,
    @SerializedName("for")
    val replyCommentArray: ArrayList<LiveCommentModel?>?
) : Parcelable {

    /**
     * The field order is comment, type, id, author, time, pictures, replies, and createFromParcel
     * must read in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeString(commentType)
        parcel.writeString(commentId)
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        parcel.writeString(time)
        if (commentPics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentPics.size)
            for (pic in commentPics) {
                if (pic == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    pic.writeToParcel(parcel, flags)
                }
            }
        }
        // Each present reply writes its own nested replies before the next marker, so the parcel
        // grows with the nesting depth.
        if (replyCommentArray == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyCommentArray.size)
            for (reply in replyCommentArray) {
                if (reply == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    reply.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The comparison ignores case, so "SYLATO" and "Guest" also count. A null commentType makes
     * both properties false.
     */
    val isHostComment: Boolean
        get() = "sylato".equals(commentType, true) || "guest".equals(commentType, true)
    /**
     * "Inform" or "INFORM" also match; null gives false.
     */
    val isSystemInfo: Boolean
        get() = "inform".equals(commentType, true)

    // 获取外层的回复作者名称
    val replyAuthorName: String?
        get() = replyCommentArray?.getOrNull(0)?.author?.name

    companion object CREATOR : Parcelable.Creator<LiveCommentModel> {
        override fun createFromParcel(parcel: Parcel): LiveCommentModel {
            val comment = parcel.readString()
            val commentType = parcel.readString()
            val commentId = parcel.readString()
            // The author's payload is read only when the marker is non-zero, which mirrors the
            // write side.
            val author = if (parcel.readInt() == 0) null else AuthorModel.CREATOR.createFromParcel(parcel)
            val time = parcel.readString()
            var commentPics: ArrayList<ThumbnailPicModel?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                commentPics = ArrayList(size)
                repeat(size) {
                    commentPics.add(if (parcel.readInt() == 0) null else ThumbnailPicModel.CREATOR.createFromParcel(parcel))
                }
            }
            var replyCommentArray: ArrayList<LiveCommentModel?>? = null
            // Example: one reply that has no pictures and no replies is read as marker 1, size 1,
            // marker 1, then three strings, author marker, time, 0, 0.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                replyCommentArray = ArrayList(size)
                repeat(size) {
                    // The recursive call consumes the whole nested reply before the next entry's
                    // marker is read.
                    replyCommentArray.add(if (parcel.readInt() == 0) null else LiveCommentModel.CREATOR.createFromParcel(parcel))
                }
            }
            // The arguments follow the constructor order, and that order must match the positions
            // of the constructor parameters.
            return LiveCommentModel(comment, commentType, commentId, author, time, commentPics, replyCommentArray)
        }

        override fun newArray(size: Int): Array<LiveCommentModel?> {
            return arrayOfNulls(size)
        }
    }
}
