/*
 * Binds one comment Bundle into a dark-theme comment row and its replies into nested rows inside
 * the reply container, using the same holder type for each level. Each holder keeps its child
 * holders in a list that mirrors the reply views it added. Rebinding therefore reuses existing
 * rows, inflates missing ones and removes surplus ones from the end. The avatar, menu, like,
 * more-replies and main-area click listeners all receive the same comment Bundle.
 */
package app.comment.ui.action

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.log2.appendReplyContent
import app.log2.formatRelativeTime
import app.extension.view.core.bundle.BundleUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDarkCommentViewBinding
import com.sylato.rmt.repository.CommentModel
import java.util.LinkedList

internal class CommentViewHolder(
    private val binding: ItemDarkCommentViewBinding
) {
    /**
     * Child holders in the same order as the reply views they own, so shown reply i binds to
     * children[i].
     */
    private val children = LinkedList<CommentViewHolder>()

    /**
     * Bind the replies into this container.
     */
    fun LinearLayout.bindReplies(replies: List<Bundle>, commentModel: CommentModel) {
        /*
         Judge whether need to remove the views for reusing.
         */
        val maxViewCount = commentModel.visibleCount
        // For example, 5 existing children, 2 replies and a visibleCount of 3 give 5 - min(2, 3) =
        // 3 surplus holders to drop.
        val holderDiff = children.size - replies.size.coerceAtMost(maxViewCount)
        if (holderDiff > 0) {
            for (i in 1..holderDiff) {
                // Removing from the end keeps the remaining children aligned with reply indexes 0
                // up to the new count.
                val holder = children.removeLast()
                removeView(holder.binding.root)
            }
        }
        // Whether the replies' number is more than the [maxViewCount].
        (if (replies.size > maxViewCount) replies.subList(0, maxViewCount) else replies).forEachIndexed { index, bundle ->
            val holder = children.getOrNull(index) ?: run {
                val binding = ItemDarkCommentViewBinding.inflate(LayoutInflater.from(context), this, false)
                binding.authorIcon.apply {
                    layoutParams = layoutParams.apply {
                        width = context.resources.getDimensionPixelOffset(R.dimen.v_video_child_comment_author_width)
                        height = width
                    }
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        setMargins(leftMargin, context.resources.getDimensionPixelOffset(R.dimen.v_video_child_comment_margin_top), rightMargin, bottomMargin)
                    }
                }
                // Reply rows drop the guideline insets and hide the divider.
                binding.commentItemGLStart.setGuidelineBegin(0)
                binding.commentItemGLEnd.setGuidelineEnd(0)
                binding.commentItemDivider.isGone = true
                // Inserting at childCount - 1 (at least 0) places the new row before the
                // container's last child view.
                addView(binding.root, (childCount - 1).coerceAtLeast(0))
                CommentViewHolder(binding).also { newHolder -> children.add(newHolder) }
            }
            holder.bindComment(bundle)
        }
    }

    fun bindComment(params: Bundle) {
        // A Bundle without a CommentModel returns early and leaves the previous binding in place.
        val comment = params.getParcelable<CommentModel>("p_comment_obj_key") ?: return
        binding.author.text = comment.author?.name
        val context = binding.authorIcon.context

        // Without an icon, the loader is cleared for the avatar view instead of loading an image.
        comment.author?.icon?.let {
            BundleUtils.with(context).load(it).transform(CircleCrop()).into(binding.authorIcon)
        } ?: BundleUtils.with(context).clear(binding.authorIcon)

        binding.authorIcon.setOnClickListener(CommentAvatarClickListener(params))
        binding.commentDate.text = "${comment.date} ${comment.time}".formatRelativeTime()

        binding.commentText.text = SpannableStringBuilder().also { builder ->
            builder.appendReplyContent(null, comment.content.orEmpty(), comment.replyAuthor?.name, R.color.dark_reply_comment_text_color)
        }
        val hasLiked = params.getBoolean("b_comment_like_state_key")
        binding.commentLikeNum.let {
            // An empty string hides the count when the model reports no like number.
            it.text = if (comment.hasLikeNum()) comment.likeNum else ""
            if (hasLiked) {
                it.setTextColor(context.getColor(R.color.comment_liked_color))
            } else {
                it.setTextColor(context.getColor(R.color.video_num_text_color))
            }
        }
        binding.commentLikeIcon.setImageResource(
            if (hasLiked) R.drawable.ic_video_comment_like
            else R.drawable.ic_video_comment_dis_like
        )

        binding.commentMenuBtn.setOnClickListener(CommentMenuClickListener(params))
        binding.commentLikeBtn.setOnClickListener(CommentLikeClickListener(params))

        // A missing reply array hides the reply area, but an empty one still shows it with no
        // rows.
        params.getParcelableArrayList<Bundle>("pa_comment_reply_array_key")?.let { allReplies ->
            binding.commentReplyLayout.isVisible = true
            binding.commentReplyLayout.bindReplies(allReplies, comment)
            binding.commentReplyMoreText.text = context.getString(R.string.video_pager_comment_more, comment.replyNum)

            binding.commentReplyMoreLayout.let {
                it.isGone = !comment.hasMore()
                it.setOnClickListener(GoCommentDetailClickListener(params))
            }
        } ?: run {
            binding.commentReplyLayout.isGone = true
        }
        binding.mainCommentArea.setOnClickListener(CommentItemClickListener(params))
    }

}
