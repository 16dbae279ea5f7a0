/*
 * Binds one comment row from a Bundle that carries a MyCommentDataModel under p_comment_obj_key.
 * onBind first resets the delete-loading view and the delete button, then fills in the author,
 * avatar, date and comment text. Last, it picks one of six layouts for the info block, based on
 * whether the article exists, whether replies are present and whether level equals "1".
 * setArticleTitle and showArticleDeleted both write the same article TextView and set its gravity
 * and padding in opposite ways, so the last one called decides its look; showArticleDeleted leaves
 * the background to its callers.
 */
package com.sylato.rmt.mine.interactive.holder

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.log2.appendCommentLine
import app.log2.formatRelativeTime
import app.mine.interactive.VerticalCenteredImageSpan
import app.mine.interactive.holder.listeners.DeleteButtonClickListener
import app.mine.interactive.holder.listeners.ItemAvatarClickListener
import app.mine.interactive.holder.listeners.StopLoadingRunnable
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemMyInteractiveCommentBinding
import com.sylato.rmt.repository.MyCommentDataModel
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.extension.view.core.bundle.BundleUtils

/**
 * The binding defaults to a fresh inflation that does not attach to parent, as RecyclerView
 * holders require.
 */
class MyCommentAndReplyViewHolder(
    @JvmField val receiverUiIdentity: String,
    val viewMode: Int,
    parent: ViewGroup,
    context: Context = parent.context,
    binding: ItemMyInteractiveCommentBinding = ItemMyInteractiveCommentBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : ViewBindingViewHolder<ItemMyInteractiveCommentBinding>(binding) {

    companion object {
        const val DEFAULT = 0
    }

    /**
     * Shortcut to the included info layout that holds the article line, the reply line and the
     * divider.
     */
    val infoBinding = binding.commentItemInfoLayout

    /**
     * A null or empty title leaves the view visible with no text. Otherwise a one-space string
     * carries an image span over index 0 to 1, so the article icon is drawn in place of that space
     * just before the title.
     */
    fun setArticleTitle(title: CharSequence?) {
        val textView: TextView = infoBinding.commentItemInfoArticleText
        textView.visibility = View.VISIBLE
        val text = title?.let {
            if (it.isEmpty()) null
            else SpannableStringBuilder(" ").apply {
                val resId = R.drawable.ic_comment_item_article
                setSpan(
                    VerticalCenteredImageSpan(textView.context, resId),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(title)
            }
        }
        textView.text = text
        // Resets background, gravity and vertical padding because a reused holder may still have
        // the centered, padded look set by showArticleDeleted.
        textView.setBackgroundColor(Color.TRANSPARENT)
        textView.gravity = Gravity.START
        textView.setPadding(
            textView.paddingLeft,
            0,
            textView.paddingRight,
            0
        )
    }

    fun showArticleDeleted() {
        val textView = infoBinding.commentItemInfoArticleText
        textView.visibility = View.VISIBLE
        textView.gravity = Gravity.CENTER
        textView.text = textView.context.getString(R.string.comment_item_info_article_deleted_text)
        // Vertical padding comes from a dimension resource while horizontal padding is kept; the
        // background is not touched, so callers set it afterwards.
        val verticalPadding = textView.context.resources
            .getDimensionPixelOffset(R.dimen.my_interactive_comment_item_info_article_deleted_text_padding_vertical)
        textView.setPadding(
            textView.paddingLeft,
            verticalPadding,
            textView.paddingRight,
            verticalPadding
        )
    }

    override fun onBind(params: Bundle) {
        val loadingView = binding.commentDeleteLoading
        loadingView.visibility = View.GONE
        // The view is hidden at once and StopLoadingRunnable is posted to the view's message
        // queue.
        loadingView.post(StopLoadingRunnable(loadingView))

        // Only viewMode 1 shows the delete button; DEFAULT and every other value hide it.
        binding.commentDeleteBtn.visibility = when (viewMode) {
            1 -> View.VISIBLE
            else -> View.GONE
        }
        // Attached before the model check, so the listener is set even when the bundle carries no
        // comment.
        binding.commentDeleteBtn.setOnClickListener(DeleteButtonClickListener(this, params))

        val comment: MyCommentDataModel =
            params.getParcelable("p_comment_obj_key") ?: return

        binding.author.text = comment.author?.name

        // With no icon URL, the image request on the view is cleared so a reused holder does not
        // keep an earlier avatar.
        comment.author?.icon?.let { url ->
            BundleUtils.requestManagerOf(
                imageView = binding.authorIcon
            ).load(url)
                .transform(CircleCrop())
                .into(binding.authorIcon)
        } ?: BundleUtils.requestManagerOf(imageView = binding.authorIcon).clear(binding.authorIcon)
        binding.authorIcon.setOnClickListener(ItemAvatarClickListener(this, params))

        // Date and time are joined with one space before formatRelativeTime converts them.
        binding.commentDate.text = "${comment.date} ${comment.time}".formatRelativeTime()
        binding.commentText.text = SpannableStringBuilder().apply {
            // The author argument is null for the item's own comment, while the reply lines below
            // pass the first reply's author.
            appendCommentLine(null, comment.content ?: "", comment.replyAuthor?.name)
        }

        // 原文存在时显示文章标题，否则显示文章已删除
        comment.itemList?.let { articleItem ->
            comment.replys?.takeIf { it.isNotEmpty() }?.let { replys ->
                val articleTitle = articleItem.title
                val content = SpannableStringBuilder().apply {
                    appendCommentLine(replys[0].author?.name, replys[0].content ?: "", replys[0].replyAuthor?.name)
                }
                setArticleTitle(articleTitle)
                infoBinding.commentItemInfoReplyText.visibility = View.VISIBLE
                infoBinding.commentItemInfoReplyText.text = content
                infoBinding.commentHeaderDivider.visibility = View.VISIBLE
            } ?: run {
                // level is compared as the string "1"; null or any other value takes the
                // reply-deleted branch.
                comment.level?.takeIf { it == "1" }?.let {
                    setArticleTitle(articleItem.title)
                    infoBinding.commentHeaderDivider.visibility = View.GONE
                    infoBinding.commentItemInfoReplyText.visibility = View.GONE
                } ?: run {
                    val articleTitle = articleItem.title
                    infoBinding.commentItemInfoReplyText.visibility = View.VISIBLE
                    infoBinding.commentItemInfoReplyText.text =
                        infoBinding.commentItemInfoReplyText.context.getString(R.string.comment_item_info_reply_deleted_text)
                    infoBinding.commentHeaderDivider.visibility = View.VISIBLE
                    setArticleTitle(articleTitle)
                }
            }
        } ?: run {
            // Without the article, every case shows the deleted notice; the cases differ only in
            // the reply line, the divider and the background.
            comment.replys?.takeIf { it.isNotEmpty() }?.let { replys ->
                val content = SpannableStringBuilder().apply {
                    appendCommentLine(replys[0].author?.name, replys[0].content ?: "", replys[0].replyAuthor?.name)
                }
                infoBinding.commentItemInfoReplyText.visibility = View.VISIBLE
                infoBinding.commentItemInfoReplyText.text = content
                infoBinding.commentHeaderDivider.visibility = View.VISIBLE
                showArticleDeleted()
                infoBinding.commentItemInfoArticleText.setBackgroundColor(Color.TRANSPARENT)
            } ?: run {
                comment.level?.takeIf { it == "1" }?.let {
                    infoBinding.commentItemInfoReplyText.visibility = View.GONE
                    infoBinding.commentHeaderDivider.visibility = View.GONE
                    showArticleDeleted()
                    infoBinding.commentItemInfoArticleText.setBackgroundColor(Color.TRANSPARENT)
                } ?: run {
                    infoBinding.commentItemInfoReplyText.visibility = View.VISIBLE
                    infoBinding.commentItemInfoReplyText.text =
                        infoBinding.commentItemInfoReplyText.context.getString(R.string.comment_item_info_reply_deleted_text)
                    infoBinding.commentHeaderDivider.visibility = View.GONE
                    showArticleDeleted()
                    // Only this case, with no article, no replies and a level other than "1",
                    // paints the deleted notice white; all other cases leave it transparent.
                    infoBinding.commentItemInfoArticleText.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }
}
