/*
 * View holder for the discussion intro row; it inflates its layout under the parent without
 * attaching it, and on bind hands the whole bundle to bindIntroInfo.
 */
package com.sylato.rmt.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.discussion.post.bindIntroInfo
import com.sylato.rmt.databinding.ItemDiscussionIntroInfoBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class DiscussionIntroInfoViewHolder(
    parent: ViewGroup
) : ViewBindingViewHolder<ItemDiscussionIntroInfoBinding>(
    ItemDiscussionIntroInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    override fun onBind(params: Bundle) {
        binding.bindIntroInfo(params)
    }

}
