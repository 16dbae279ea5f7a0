/*
 * Holds one comment that Gson fills from snake_case JSON keys, including its author, the author it
 * replies to and its nested replies. Like and reply counts stay strings; the helper methods parse
 * them, compare them, and raise or lower them in place. The object and its tree of replies can be
 * written to an Android Parcel. createFromParcel must read fields in exactly the order
 * writeToParcel writes them, with an int flag before each nullable object and a size before the
 * reply list.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentModel(
    val pk: String?,
    val content: String?,
    val date: String?,
    val time: String?,
    val stat: String?,

    @SerializedName("limit_visible_count")
    val limitVisibleCount: String?,

    @SerializedName("reply_num")
    var replyNum: String?,

    @SerializedName("liked_num")
    var likeNum: String?,

    var author: AuthorModel?,

    @SerializedName("more_url")
    var moreUrl: String?,

    @SerializedName("reply_author")
    val replyAuthor: AuthorModel?,

    @SerializedName("replys")
    val replyComments: ArrayList<CommentModel>?

) : Parcelable {

    /**
     * Falls back to 3 when the field is missing or not an integer, so "abc" gives 3.
     */
    val visibleCount: Int get() = limitVisibleCount?.toIntOrNull() ?: 3

    fun hasLikeNum(): Boolean {
        val intNum = likeNum?.toIntOrNull()
        return intNum != null && intNum > 0
    }

    /**
     * A missing or non-numeric reply count counts as 0, so with the default of 3, replyNum "5"
     * gives true and "3" gives false.
     */
    fun hasMore(): Boolean {
        val intReplyNum = replyNum?.toIntOrNull() ?: 0
        return visibleCount < intReplyNum
    }

    /**
     * Never goes below zero: "0" stays "0", and a null or non-numeric value also becomes "0".
     */
    fun minusOneLikeNum() {
        likeNum = likeNum?.toIntOrNull()?.let {
            if (it > 0) (it - 1).toString() else "0"
        } ?: "0"
    }

    fun minusOneReplyNum() {
        replyNum = replyNum?.toIntOrNull()?.let {
            if (it > 0) (it - 1).toString() else "0"
        } ?: "0"
    }

    /**
     * A null or non-numeric count is treated as zero, so it becomes "1".
     */
    fun plusOneLikeNum() {
        likeNum = likeNum?.toIntOrNull()?.let {
            (it + 1).toString()
        } ?: "1"
    }

    fun plusOneReplyNum() {
        replyNum = replyNum?.toIntOrNull()?.let {
            (it + 1).toString()
        } ?: "1"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(content)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(stat)
        parcel.writeString(limitVisibleCount)
        parcel.writeString(replyNum)
        parcel.writeString(likeNum)
        // A 0 flag means absent; a 1 flag is followed by the author's own fields, which the
        // creator reads only after seeing 1.
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author?.writeToParcel(parcel, flags)
        }
        parcel.writeString(moreUrl)
        if (replyAuthor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replyAuthor?.writeToParcel(parcel, flags)
        }
        if (replyComments == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then list size, then each item
            parcel.writeInt(1)
            parcel.writeInt(replyComments.size)
            replyComments.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommentModel> {
        override fun createFromParcel(parcel: Parcel): CommentModel {
            val pk = parcel.readString()
            val content = parcel.readString()
            val date = parcel.readString()
            val time = parcel.readString()
            val stat = parcel.readString()
            val limitVisibleCount = parcel.readString()
            val replyNum = parcel.readString()
            val likeNum = parcel.readString()
            val authorModel: AuthorModel? = if (parcel.readInt() == 0) {
                null
            } else {
                AuthorModel.CREATOR.createFromParcel(parcel)
            }
            val moreUrl = parcel.readString()
            val replyAuthor = if (parcel.readInt() == 0) {
                null
            } else {
                AuthorModel.CREATOR.createFromParcel(parcel)
            }
            var replyComments: ArrayList<CommentModel>? = null
            // Each reply is rebuilt by calling createFromParcel recursively, matching the
            // recursive writeToParcel on each nested comment.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                replyComments = ArrayList(size)
                // Runs size times; a size of 0 gives an empty range and leaves an empty, non-null
                // list.
                for (i in 1..size) {
                    replyComments.add(createFromParcel(parcel))
                }
            }

            // Argument order must match the constructor's parameter order, not the parcel's read
            // order.
            return CommentModel(
                pk,
                content,
                date,
                time,
                stat,
                limitVisibleCount,
                replyNum,
                likeNum,
                authorModel,
                moreUrl,
                replyAuthor,
                replyComments
            )
        }

        override fun newArray(size: Int): Array<out CommentModel?> {
            return arrayOfNulls<CommentModel>(size)
        }

    }

}
