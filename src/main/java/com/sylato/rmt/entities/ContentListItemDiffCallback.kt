/*
 * Supplies RecyclerView diffing for content-list Bundles: two items match when their
 * "s_item_type_name_key" strings are equal, and their contents are compared by
 * AppUtils.isSameContent.
 */
package com.sylato.rmt.entities

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import app.log2.AppUtils

class ContentListItemDiffCallback : DiffUtil.ItemCallback<Bundle>() {
    override fun areItemsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
        // Two Bundles that both lack the key compare as the same item, since both sides are null.
        return oldItem.getString("s_item_type_name_key") == newItem.getString("s_item_type_name_key")
    }

    override fun areContentsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
        return AppUtils.isSameContent(oldItem, newItem)
    }
}
