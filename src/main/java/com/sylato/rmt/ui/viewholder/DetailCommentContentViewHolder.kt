/*
 * Binds one comment row from a Bundle. It reads a CommentModel parcelable and fills in the author
 * name and avatar, the relative time, the text, the like count and like styling, and an optional
 * reply block. The same params bundle is the source of every click event. The avatar, menu, like
 * and reply taps post the bundle as it is. A tap on the main area posts a copy that also carries
 * the comment. If the bundle holds no comment, nothing is bound, and the views keep whatever an
 * earlier bind set.
 */
package com.sylato.rmt.ui.viewholder

import app.event.postEvent
import com.sylato.rmt.ui.view.ReplyCommentLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.comment.ui.EventType
import app.log2.formatRelativeTime
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemCommentViewBinding
import com.sylato.rmt.repository.CommentModel

class DetailCommentContentViewHolder(
    parent: ViewGroup,
    binding: ItemCommentViewBinding = ItemCommentViewBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : ViewBindingViewHolder<ItemCommentViewBinding>(binding) {

    override fun onBind(params: Bundle) {
        binding.run {
            val commentModel =
                params.getParcelable<CommentModel>("p_comment_obj_key")
            commentModel?.let { comment ->
                authorText.text = comment.author?.name

                val context = authorIcon.context
                // When the author has no icon, the pending Glide load is cleared so a reused
                // holder does not keep showing the previous author's avatar.
                comment.author?.icon?.let {
                    Glide.with(context).load(it)
                        .transform(CircleCrop())
                        .into(authorIcon)
                } ?: Glide.with(context).clear(authorIcon)

                authorIcon.setOnClickListener {
                    params.postEvent(
                        EventType.ClickCommentAvatar
                    )
                }

                // Date and time are joined with one space into a single string before formatting.
                dateText.text =
                    formatRelativeTime("${comment.date} ${comment.time}")

                contentText.text = comment.content

                // A missing key reads as false, so the row is drawn in the unliked style.
                val commentLikeState =
                    params.getBoolean("b_comment_like_state_key")

                likeCountText.run {
                    // When hasLikeNum() is false the count is blanked, so a reused row does not
                    // keep an old number.
                    text = when {
                        comment.hasLikeNum() -> {
                            comment.likeNum
                        }
                        else -> {
                            ""
                        }
                    }

                    // The count colour and the icon below both follow the same flag, which keeps
                    // text and icon in step.
                    setTextColor(
                        when (commentLikeState) {
                            true -> {
                                context.getColor(R.color.comment_liked_color)
                            }
                            else -> {
                                context.getColor(R.color.comment_unlike_color)
                            }
                        }
                    )
                }

                likeIcon.setImageResource(
                    when (commentLikeState) {
                        true -> {
                            R.drawable.ic_comment_liked_flag
                        }
                        else -> {
                            R.drawable.ic_comment_unlike_flag
                        }
                    }
                )

                menuButton.setOnClickListener {
                    params.postEvent(
                        EventType.ClickCommentMenuBtn
                    )
                }

                likeButton.setOnClickListener {
                    params.postEvent(
                        EventType.ClickCommentLikeBtn
                    )
                }

                // The reply block is shown only when a reply array is present in the bundle.
                // Otherwise it is set to GONE, which is needed because a reused holder may have
                // shown replies before.
                params.getParcelableArrayList<ReplyCommentLayout.ReplyItemData>(
                    "pa_comment_reply_array_key"
                )?.let {
                    replyLayout.visibility = View.VISIBLE

                    replyLayout.setReplyComments(it,
                        when {
                            // The "more" label is formatted with replyNum only when hasMore() is
                            // true. Otherwise null is passed to setReplyComments together with
                            // visibleCount.
                            comment.hasMore() -> {
                                context.getString(
                                    R.string.comment_more,
                                    comment.replyNum
                                )
                            }
                            else -> {
                                null
                            }
                        },
                        comment.visibleCount
                    )

                    replyLayout.setOnClickListener {
                        params.postEvent(
                            EventType.GoCommentDetail
                        )
                    }
                } ?: kotlin.run {
                    replyLayout.visibility = View.GONE
                }

                mainCommentArea.setOnClickListener {
                    // The bundle is copied so the added comment key does not go into the shared
                    // params, which the other listeners post unchanged.
                    Bundle(params).apply {
                        putParcelable("p_event_comment_obj_key", comment)
                    }.postEvent(EventType.ClickCommentItem)
                }
            }
        }
    }
}
