/*
 * Shows one comment's author name, a circle-cropped author icon and the comment text, all read
 * from the Bundle given to onBind. It logs once when created and again on each bind.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.log2.logD as logTag
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sylato.rmt.databinding.ItemCommentViewBinding
import com.sylato.rmt.repository.AuthorModel

/**
 * 评论内容
 */
internal class CommentContentViewHolder(
    parentView: ViewGroup,
) : ViewBindingViewHolder<ItemCommentViewBinding>(
    ItemCommentViewBinding.inflate(
        LayoutInflater.from(parentView.context),
        parentView,
        false,
    )
) {
    init {
        logTag("comment", "------> 2")
    }

    override fun onBind(params: Bundle) {
        logTag("comment", "------> CommentContentViewHolder bindItem")
        logTag("comment", "------> 3")

        params.getParcelable<AuthorModel>("p_comment_author_key")?.let { authorModel ->
            binding.authorText.text = authorModel.name

            // A null icon URL skips the Glide load, leaving whatever image the view already held.
            authorModel.icon?.also { url ->
                Glide.with(itemView.context)
                    .load(url)
                    .transform(CircleCrop())
                    .into(binding.authorIcon)
            }
        }

        // Falls back to an empty string when the key is missing or maps to null, so text from an
        // earlier bind is always replaced.
        binding.contentText.text = params.getString("s_comment_text_key", "")
    }
}
