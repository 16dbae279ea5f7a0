/*
 * Inflates the share content layout as a list row, without attaching it to the parent; onBind
 * ignores its Bundle and sets nothing.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylato.rmt.databinding.ItemShareContentBinding

class ShareListViewHolder(
    parent: ViewGroup,
    binding: ItemShareContentBinding = ItemShareContentBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    ): ViewBindingViewHolder<ItemShareContentBinding>(binding) {

    override fun onBind(params: Bundle) {
    }
}
