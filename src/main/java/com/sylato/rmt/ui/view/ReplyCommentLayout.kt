/*
 * Builds a vertical stack of reply lines under a comment, one AppBaseTextView per reply,
 * optionally followed by a "more" line in its own colour. setReplyComments removes and rebuilds
 * every child on each call, so it can be called again with new data. ReplyItemData carries one
 * reply's fields, turns them into text through AppUtils.appendReplyText, and can be written to and
 * restored from a Parcel.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.ui.common.AppBaseTextView
import kotlin.math.min

class ReplyCommentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val mChildMargin = resources.getDimensionPixelSize(R.dimen.child_comment_margin)
    private val mLineSpacing = resources.getDimensionPixelSize(R.dimen.child_comment_line_spacing_extra)
    private val mLineHeight = resources.getDimensionPixelSize(R.dimen.child_comment_line_spacing_extra)
    private val mMoreTxtColor = context.getColor(R.color.reply_comment_more_text_color)
    private val mReplyTxtColor = context.getColor(R.color.reply_comment_text_color)

    init {
        orientation = VERTICAL
    }

    /**
     * At most visibleCount replies are shown, plus one extra line when moreText is not blank. For
     * example, 5 replies with visibleCount 3 and moreText "more" give 4 lines: replies 0 to 2,
     * then the more line. With visibleCount 0 and a more text, only the more line appears; with
     * neither, the layout stays empty.
     */
    fun setReplyComments(replyTexts: ArrayList<ReplyItemData>, moreText: String? = null, visibleCount: Int) {
        removeAllViews()
        val totalSize = if (moreText.isNullOrBlank()) {
            min(replyTexts.size, visibleCount)
        } else {
            min(replyTexts.size, visibleCount) + 1
        }
        for (index in 0 until totalSize) {
            val tv = AppBaseTextView(context)
            // The last slot becomes the more line only when moreText is present; otherwise it is
            // an ordinary reply.
            if (index == totalSize - 1 && !moreText.isNullOrBlank()) {
                tv.text = moreText
                tv.setTextColor(mMoreTxtColor)
            } else {
                replyTexts.getOrNull(index)?.run {
                    tv.text = this.convertToItemTxt()
                    tv.setTextColor(mReplyTxtColor)
                }
            }
            // Every line gets top, start and end margins. Only the final line also gets a bottom
            // margin, so the block ends with the same spacing it starts with.
            val childLP = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            childLP.topMargin = mChildMargin
            if (index == totalSize - 1) {
                childLP.bottomMargin = mChildMargin
            }
            childLP.marginStart = mChildMargin
            childLP.marginEnd = mChildMargin
            addView(tv, childLP)
        }
    }

    data class ReplyItemData @JvmOverloads constructor(val commentId: String?, val authorName: String?, val commentContent: String?,
                             val replyAuthorName: String?, val indexInChildComments: Int = 0, val clickExtrasObj: Parcelable? = null) : Parcelable {
        /**
         * A null author or content becomes an empty string before appending, while replyAuthorName
         * is passed through and may be null.
         */
        fun convertToItemTxt(): CharSequence {
            val ssb = SpannableStringBuilder()
            AppUtils.appendReplyText(ssb, authorName
                    ?: "", commentContent ?: "", replyAuthorName)
            return ssb
        }

        /**
         * Fields are written in constructor order, and createFromParcel reads them back in exactly
         * that order. Adding or reordering a field means changing both methods together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(commentId)
            out.writeString(authorName)
            out.writeString(commentContent)
            out.writeString(replyAuthorName)
            out.writeInt(indexInChildComments)
            out.writeParcelable(clickExtrasObj, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
         * Parcelable mechanism looks up.
         */
        companion object CREATOR : Parcelable.Creator<ReplyItemData> {
            override fun createFromParcel(parcel: Parcel): ReplyItemData {
                return ReplyItemData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readParcelable(ReplyItemData::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<ReplyItemData?> {
                return arrayOfNulls(size)
            }
        }

    }
}
