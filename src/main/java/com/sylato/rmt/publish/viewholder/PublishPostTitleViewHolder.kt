/*
 * Row holder that inflates ItemPublishpostTitileBinding into the parent without attaching it, and
 * sets no data or listeners.
 */
package com.sylato.rmt.publish.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylato.rmt.databinding.ItemPublishpostTitileBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class PublishPostTitleViewHolder : ViewBindingViewHolder<ItemPublishpostTitileBinding> {

    constructor(
        parent: ViewGroup,
        mLayoutBinding: ItemPublishpostTitileBinding = ItemPublishpostTitileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : super(mLayoutBinding)

    /**
     * The Bundle is ignored, so every bind leaves the row exactly as its layout was inflated.
     */
    override fun onBind(params: Bundle) {  }
}
