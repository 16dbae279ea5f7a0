package app.log2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication

import common.ui.adapter.type.carouselUiTypeOf
import common.ui.adapter.type.itemUiTypeOf

import lib.app.share.api.model.ShareTarget

/**
 * Appends one comment line: "author 回复 replyAuthor：content", the names in the author colour and
 * the content in [contentColorRes]. Without an author the line starts with the reply part; without
 * a reply author it is "author：content".
 */
fun SpannableStringBuilder.appendReplyContent(
    authorName: String?,
    content: String,
    replyAuthorName: String?,
    @ColorRes contentColorRes: Int = R.color.reply_comment_text_color
): SpannableStringBuilder {
    val resources = RmtApplication.getInstance().resources
    fun appendColored(text: CharSequence, @ColorRes colorRes: Int) {
        // The span starts where this piece begins, so only the text appended here takes the
        // colour.
        val start = length
        append(text)
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the colon or the content, from
        // taking on this colour.
        setSpan(ForegroundColorSpan(resources.getColor(colorRes, null)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (!authorName.isNullOrEmpty()) {
        appendColored(authorName, R.color.reply_author_text_color)
    }
    if (!replyAuthorName.isNullOrEmpty()) {
        val replyText = resources.getString(R.string.live_reply_txt)
        // isEmpty looks at the whole builder. The reply text's leading blanks are trimmed only
        // when it opens the builder; after earlier text they stay as the separator.
        appendColored(if (isEmpty()) replyText.trimStart() else replyText, R.color.reply_txt_color)
        appendColored(replyAuthorName, R.color.reply_author_text_color)
    }
    // This also checks the whole builder, so text already in it before this call gets a colon even
    // without names. A line with nothing before the content gets no colon.
    if (isNotEmpty()) {
        appendColored("：", R.color.reply_author_text_color)
    }
    appendColored(content, contentColorRes)
    return this
}

fun SpannableStringBuilder.appendCommentLine(authorName: String?, content: String, replyAuthorName: String?) =
    appendReplyContent(authorName, content, replyAuthorName)

/** The ui type of an article item: from its article type, else the plain article row (10). */
fun Bundle.articleViewType(): Int = itemUiTypeOf(getString("p_article_item_type")) ?: 10

/** The list item type of a carousel from its show type. */
fun showTypeToItemType(showType: String?): Int = carouselUiTypeOf(showType)

/** The row's ui type of an item type (as [NewsDataModel.modelToArticleBundle] reads it), else [default]. */
fun toIntOr(value: String?, default: Int?): Int? = itemUiTypeOf(value) ?: default

/** "#RRGGBB" or "RRGGBB" as a colour; throws IllegalArgumentException when it is none. */
fun String.parseColor(): Int = Color.parseColor(if (startsWith("#")) this else "#$this")

/**
 * The extension String.parseColor() also compiles to a static parseColor(String), and this JVM
 * name keeps the two from clashing.
 */
@JvmName("parseColorOf")
fun parseColor(color: String): Int = color.parseColor()

/** Search word tags are laid out two to a row. */
fun RecyclerView.setTagLayoutManager(context: Context) {
    layoutManager = GridLayoutManager(context, 2)
}

/** The tab's indicator gets [indicatorVisibility]; a visible indicator marks the selected tab. */
fun TabLayout.Tab?.updateTabStyle(indicatorVisibility: Int) =
    AppUtils.updateTabStyle(this, indicatorVisibility, indicatorVisibility == View.VISIBLE)

fun ViewPager2.setupViewPager() = AppUtils.setupViewPager(this)

/** The statistics id of the share target's channel. */
fun ShareTarget.toStatChannel(): String? = AppUtils.getShareChannel(this)
