/*
 * Binds one activity entry as a card with text on the left and an optional thumbnail on the right.
 * onBind reads the item model and receiver id from the Bundle. When the action info has content,
 * it fills the content layer: picture, a title chosen by the open-info type, author and subtitle.
 * Without content it shows a deleted placeholder instead. It then fills the action text, the
 * comment and a "//@author：reply" line whose author part carries a click span. The relative time
 * is set on every bind that gets past the two early returns.
 */
package com.sylato.rmt.mine.activity.holder

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.extension.view.core.bundle.BundleUtils.with
import app.mine.event.ItemContentClickListener
import app.mine.event.ReplyAuthorSpan
import app.log2.formatRelativeTime
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemPersonalActLtriBinding
import com.sylato.rmt.repository.PersonalActItemModel
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

/**
 * 左文字右图卡片
 */
class ActLeftTextRightImgViewHolder(viewGroup: ViewGroup) : ViewBindingViewHolder<ItemPersonalActLtriBinding>(
    ItemPersonalActLtriBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)) {

    override fun onBind(params: Bundle) {
        val actItem = params.getParcelable<PersonalActItemModel>("p_act_item_model") ?: return
        val receiverId = params.getString("s_item_event_receiver_id_key") ?: return
        val context = binding.personalActContentPicIv.context
        var showContentView: View? = null
        actItem.actionInfo?.let { actionInfo ->
            actionInfo.content?.let { content ->
                showContentView = binding.personalActContentLayer
                binding.personalActContentLayer.isVisible = true
                binding.personalActContentLayer.setOnClickListener(ItemContentClickListener(receiverId, params))
                binding.personalActContentDeletedLayer.isVisible = false
                binding.personalActContentPicIv.let {
                    val targetView = content.thumbnailPics?.getOrNull(0)?.let { pic ->
                        it.isVisible = true
                        with(context).load(pic.url)
                            .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.item_normal_article_pic_radius)))
                            .into(it)
                    }
                    if (targetView == null) it.isVisible = false
                }
                binding.personalActContentTitleTv.let {
                    // "article" shows the title in up to 2 lines. "post" shows the body in up to 3
                    // lines, or, if the body is empty, a formatted placeholder with the author
                    // name ellipsized in the middle. Any other type yields null, and the view is
                    // hidden.
                    val text: String? = when (actItem.openInfoModel?.type) {
                        "article" -> {
                            it.ellipsize = TextUtils.TruncateAt.END
                            it.maxLines = 2
                            content.title
                        }
                        "post" -> {
                            content.content?.takeIf { c -> c.isNotEmpty() }?.let { postContent ->
                                it.ellipsize = TextUtils.TruncateAt.END
                                it.maxLines = 3
                                postContent
                            } ?: run {
                                it.ellipsize = TextUtils.TruncateAt.MIDDLE
                                String.format(context.getString(R.string.personal_act_post_content_empty_format),
                                    content.ellipsizeAuthorName)
                            }
                        }
                        else -> null
                    }
                    it.isVisible = !text.isNullOrEmpty()
                    it.text = text
                }
                binding.personalActContentAuthorTv.text = content.author
                binding.personalActContentSubTitleTv.let {
                    // Only articles get a subtitle, taken from the content body.
                    val text = when (actItem.openInfoModel?.type) {
                        "article" -> {
                            content.content
                        }
                        else -> null
                    }
                    it.isVisible = !text.isNullOrEmpty()
                    it.text = text
                }
            }
            // This let runs on the holder itself and only when no content was bound. If
            // contentText is null, the deleted text view keeps its previous text.
            showContentView ?: let {
                binding.personalActContentLayer.isVisible = false
                binding.personalActContentDeletedLayer.isVisible = true
                actionInfo.contentText?.let { contentText ->
                    binding.personalActContentDeletedTv.text = contentText
                }
            }
            binding.personalActItemActionTv.text = actionInfo.action
            binding.personalActItemCommentTv.let {
                it.isVisible = !actionInfo.comment.isNullOrEmpty()
                it.text = actionInfo.comment
            }
            binding.personalActItemReplyCommentTv.let {
                val ssb = SpannableStringBuilder()
                // return@let leaves only this lambda, so a missing author or reply content leaves
                // ssb empty and hides the view.
                actionInfo.reply?.let { reply ->
                    val author = reply.author ?: return@let
                    val replyContent = reply.content ?: return@let
                    ssb.append("//")
                    // For author "A" and content "hi" the text is "//@A：hi"; the span covers
                    // indices 2 to 5, which is "@A：" only.
                    val start = ssb.length
                    ssb.append("@${author}：")
                    val end = ssb.length
                    ssb.setSpan(ReplyAuthorSpan(receiverId, reply), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.append(replyContent)
                }
                it.isVisible = ssb.isNotEmpty()
                it.text = ssb
            }
        }
        // Set even when actionInfo is null; in that case every other view keeps its state from the
        // last bind.
        binding.personalActItemTimeTv.text = formatRelativeTime(actItem.datetime)
    }
}
