/*
 * Shows the title row of the interest square and, based on a boolean in the bound Bundle, turns an
 * empty-state tip over that title on or off.
 */
package com.sylato.rmt.interest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup


import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDiscussionSquareTitleBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class InterestSquareTitleViewHolder(viewGroup: ViewGroup) :
    ViewBindingViewHolder<ItemDiscussionSquareTitleBinding>(
        binding = ItemDiscussionSquareTitleBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
    ) {

    /**
     * The tip views are bound against this item's own root, so the title layout has to contain the
     * views that the tip binding expects.
     */
    private val tipBinding: LayoutLoadingTip2Binding = LayoutLoadingTip2Binding.bind(binding.root)

    override fun onBind(params: Bundle) {
        val isEmpty = params.getBoolean("b_is_empty_key", false)
        if (isEmpty) {
            tipBinding.bindTipTarget(R.id.discussionSquareTitleTv)
            tipBinding.hideTipLoading()
            tipBinding.showTipEmpty()
        }else{
            tipBinding.hideTip()
        }
    }
}
