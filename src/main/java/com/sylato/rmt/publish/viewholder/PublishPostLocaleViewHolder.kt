/*
 * Row holder that inflates ItemReportLocalBinding into the parent without attaching it, and sets
 * no data or listeners.
 */
package com.sylato.rmt.publish.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylato.rmt.databinding.ItemReportLocalBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class PublishPostLocaleViewHolder: ViewBindingViewHolder<ItemReportLocalBinding> {
        constructor(
            parent: ViewGroup,
            mLayoutBinding: ItemReportLocalBinding = ItemReportLocalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) : super(mLayoutBinding)

        /**
         * The Bundle is ignored, so every bind leaves the row exactly as inflated.
         */
        override fun onBind(params: Bundle) {  }
}
