/*
 * Shows or hides a "more" icon, spacer and divider in a list item, depending on whether the bound
 * Bundle holds a valid URL under s_more_api_url. When the URL is valid, clicks are reported as a
 * ClickOfReportMore event.
 */
package com.sylato.rmt.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import app.event.postEvent
import app.report.StatEvent
import com.sylato.rmt.databinding.ItemMoreLayoutBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class ReportMoreViewHolder(parent: ViewGroup) :
    ViewBindingViewHolder<ItemMoreLayoutBinding>(
        ItemMoreLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
    /**
     * Both branches set all three views and the click listener, so a recycled holder never keeps
     * the previous item's state.
     */
    override fun onBind(params: Bundle) {
        if (URLUtil.isValidUrl(params.getString("s_more_api_url"))) {
            binding.moreSpace.visibility = View.VISIBLE
            binding.moreIcon.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            itemView.setOnClickListener {
                // Without a list identity key in the Bundle, the click is ignored.
                val key =
                    params.getString("l_list_identity_key")
                        ?: return@setOnClickListener
                val eventSign = StatEvent.ClickOfReportMore

                // The position is read at click time and written into the same Bundle given to
                // onBind, so the posted params carry the current adapter position, or
                // RecyclerView.NO_POSITION if the holder is no longer bound.
                params.putInt("i_item_position", this@ReportMoreViewHolder.adapterPosition)
                key.postEvent(eventSign, params)
            }
        } else {
            binding.moreSpace.visibility = View.GONE
            binding.moreIcon.visibility = View.GONE
            binding.divider.visibility = View.GONE
            itemView.setOnClickListener(null)
        }
    }
}
