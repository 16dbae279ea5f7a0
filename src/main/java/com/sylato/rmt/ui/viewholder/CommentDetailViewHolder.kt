/*
 * Binds one comment row from a Bundle. The CommentModel supplies the text (with an optional reply
 * author passed to appendReplyContent), the author, the relative time, the avatar and the like
 * count, while a separate boolean picks the liked or unliked styling. Clicks on the avatar, the
 * like button, the menu button and the whole row each post their own ViewEvent. The receiver id
 * for these events is stored in the same Bundle.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.comment.ui.EventType as ViewEvent
import app.event.postEvent
import app.log2.appendReplyContent
import app.log2.formatRelativeTime
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemCommentSimpleBinding
import com.sylato.rmt.repository.CommentModel

/**
 * 评论列表中的评论元素
 */
class CommentDetailViewHolder(
    parent: ViewGroup,
    binding: ItemCommentSimpleBinding = ItemCommentSimpleBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
    ),
) : ViewBindingViewHolder<ItemCommentSimpleBinding>(binding) {

    /**
     * Returns before touching any view when the CommentModel key is absent, so a holder bound this
     * way keeps its previous content.
     */
    override fun onBind(params: Bundle) {
        // 评论对象
        val commentObj = params.getParcelable<CommentModel>("p_comment_obj_key") ?: return

        // 内容(处理回复)
        binding.commentText.text = SpannableStringBuilder().also { builder ->
            builder.appendReplyContent(
                null,
                content = commentObj.content ?: "",
                replyAuthorName = commentObj.replyAuthor?.name,
            )
        }

        // When the author has no icon, the avatar is cleared through Glide below, so a recycled
        // row drops the previous author's image.
        val context = binding.authorIcon.context

        // 作者
        binding.author.text = commentObj.author?.name

        // 时间
        binding.commentDate.text = formatRelativeTime("${commentObj.date} ${commentObj.time}")

        // 头像
        commentObj.author?.icon?.also { url ->
            Glide.with(context)
                .load(url)
                .transform(CircleCrop())
                .into(binding.authorIcon)
        } ?: Glide.with(context).clear(binding.authorIcon)
        // The receiver id is looked up when the click happens, not at bind time, and a missing id
        // makes the click do nothing. Avatar, like and menu clicks forward the whole bind Bundle.
        binding.authorIcon.setOnClickListener {
            val receiverId = params.getString("s_item_event_receiver_id_key") ?: return@setOnClickListener
            ViewEvent.ClickCommentAvatar.postEvent(
                receiverId,
                params,
            )
        }

        // 第一项的背景设置
        if (adapterPosition == 0) {
            // Only the row at adapter position 0 gets a white background. The else branch clears
            // it, so a holder recycled from position 0 does not keep it.
            binding.root.setBackgroundResource(android.R.color.white)
        } else {
            binding.root.background = null
        }

        // 是否已点赞
        val shouldEnableLike = params.getBoolean("b_comment_like_state_key")

        // 点赞数量
        binding.commentLikeNum.also { textView ->
            textView.text = if (commentObj.hasLikeNum()) commentObj.likeNum else ""

            // When hasLikeNum is false, the count text is emptied. The colour here and the icon
            // below both follow b_comment_like_state_key, which reads as false when absent.
            textView.setTextColor(
                if (shouldEnableLike) context.getColor(R.color.comment_liked_color)
                else context.getColor(R.color.comment_unlike_color)
            )
        }

        // 点赞图标
        binding.commentLikeIv.setImageResource(
            if (shouldEnableLike) R.drawable.ic_comment_liked_flag else R.drawable.ic_comment_unlike_flag
        )

        // 点赞
        binding.commentLikeBtn.also { view ->
            view.setOnClickListener {
                val receiverId = params.getString("s_item_event_receiver_id_key") ?: return@setOnClickListener
                ViewEvent.ClickCommentLikeBtn.postEvent(
                    receiverId,
                    params,
                )
            }
        }

        // 菜单按钮
        binding.commentMenuBtn.also { view ->
            view.setOnClickListener {
                val receiverId = params.getString("s_item_event_receiver_id_key") ?: return@setOnClickListener
                ViewEvent.ClickCommentMenuBtn.postEvent(
                    receiverId,
                    params,
                )
            }
        }

        // 点击评论 Item
        binding.root.also { view ->
            view.setOnClickListener {
                val receiverId = params.getString("s_item_event_receiver_id_key") ?: return@setOnClickListener
                ViewEvent.ClickCommentItem.postEvent(
                    receiverId,
                    Bundle().apply {
                        // Unlike the other clicks, the row click sends a fresh Bundle holding only
                        // the comment object under its own key.
                        putParcelable("p_event_comment_obj_key", commentObj)
                    },
                )
            }
        }
    }
}
