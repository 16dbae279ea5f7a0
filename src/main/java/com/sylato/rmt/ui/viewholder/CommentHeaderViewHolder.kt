/*
 * Shows the empty-list icon unless b_comment_empty_key is false. Because getBoolean defaults to
 * true here, a Bundle without the key also shows it.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylato.rmt.databinding.ItemCommentHeaderBinding

/**
 * 评论列表头部
 */
class CommentHeaderViewHolder(
    parent: ViewGroup,
) : ViewBindingViewHolder<ItemCommentHeaderBinding>(
    ItemCommentHeaderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
    )
) {

    override fun onBind(params: Bundle) {
        binding.emptyIconImage.visibility = if (params.getBoolean("b_comment_empty_key", true)) View.VISIBLE else View.GONE
    }

}
