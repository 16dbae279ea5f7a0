/*
 * Wraps one inflated subscription item row for a RecyclerView and, as a LineTypeProvider, tells
 * the shared AppUniversalItemDecoration which line type to use for that row.
 */
package com.sylato.rmt.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.databinding.ItemSubscriptionBinding
import com.sylato.rmt.report.AppUniversalItemDecoration
import com.sylato.rmt.report.AppUniversalItemDecoration.LineType

/**
 * 描述：订阅viewHolder
 */
class SubscriptionViewHolder(
    parent: ViewGroup,
    var binding: ItemSubscriptionBinding = ItemSubscriptionBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
    ),
) : RecyclerView.ViewHolder(binding.root ?: View(parent.context)), AppUniversalItemDecoration.LineTypeProvider {
    /**
     * Always returns Line, so every subscription row gets the same decoration whatever its
     * position or content.
     */
    override fun getLineType(): LineType {
        return LineType.Line
    }
}
