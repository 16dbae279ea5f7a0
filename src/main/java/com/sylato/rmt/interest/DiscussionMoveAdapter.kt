/*
 * Shows at most 20 Bundle items in the horizontal joined-discussions row. Both submitList
 * overloads cut the list to its first 20 before diffing, and getItemCount applies the same cap
 * again. Every item is bound by a DiscussionMoveViewHolder.
 */
package com.sylato.rmt.interest

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.discussion.DiscussionMoveViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.log2.AppUtils

class DiscussionMoveAdapter :
    ListAdapter<Bundle, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Bundle>() {
        /**
         * Any old item counts as the same item as any new one, so AppUtils.isSameContent alone
         * decides which rows get rebound.
         */
        override fun areItemsTheSame(oldItem: Bundle, newItem: Bundle) = true
        override fun areContentsTheSame(oldItem: Bundle, newItem: Bundle)
            = AppUtils.isSameContent(oldItem, newItem)
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DiscussionMoveViewHolder(parent)
    }

    override fun submitList(list: List<Bundle>?) {
        super.submitList(list?.take(20))
    }

    override fun submitList(list: List<Bundle>?, commitCallback: Runnable?) {
        super.submitList(list?.take(20), commitCallback)
    }

    override fun getItemCount(): Int {
        return if (currentList.size <= 20) currentList.size else 20
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewBindingViewHolder<*>) {
            // getOrNull guards against a position past the list, and a holder that is not a
            // ViewBindingViewHolder is left unbound.
            holder.bindNullable(currentList.getOrNull(position))
        }
    }
}
