/*
 * Holds a comment row inflated from the dark comment layout and delegates all data binding to a
 * CommentViewHolder built on the same binding.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.comment.ui.action.CommentViewHolder
import com.sylato.rmt.databinding.ItemDarkCommentViewBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class VideoCommentContentViewHolder(
    parent: ViewGroup,
    binding: ItemDarkCommentViewBinding = ItemDarkCommentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : ViewBindingViewHolder<ItemDarkCommentViewBinding>(binding) {

    /**
     * Created once per holder and reused each time the holder is rebound.
     */
    private val binder = CommentViewHolder(binding)

    override fun onBind(params: Bundle) {
        binder.bindComment(params)
    }
}
