/*
 * Inflates a group title row without attaching it to the parent, and on bind shows the string
 * stored under s_group_title_key in the given Bundle as the title text.
 */
package com.sylato.rmt.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylato.rmt.databinding.ItemGroupTitleLayoutBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class GroupTitleViewHolder(parent: ViewGroup) : ViewBindingViewHolder<ItemGroupTitleLayoutBinding>(
        ItemGroupTitleLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
) {
    override fun onBind(params: Bundle) {
        binding.specialReportGroupTitle.text = params.getString("s_group_title_key")
    }
}
