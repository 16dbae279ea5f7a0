/*
 * Provides one shared AsyncDifferConfig for lists of Bundle items. Two bundles count as the same
 * item when their "i_item_type" ints match, and as unchanged when AppUtils.isSameContent says so.
 */
package com.sylato.rmt.report

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.log2.AppUtils

object AppUniversalListDataConverter {
    private const val I_ITEM_TYPE = "i_item_type"

    val config = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Bundle>() {
        override fun areItemsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
            // getInt returns 0 for a missing key, so untyped bundles match each other and any
            // type-0 item.
            val type1 = oldItem.getInt(I_ITEM_TYPE);
            val type2 = newItem.getInt(I_ITEM_TYPE);

            return type1 == type2
        }

        override fun getChangePayload(oldItem: Bundle, newItem: Bundle): Any? {
            return super.getChangePayload(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
            return AppUtils.isSameContent(oldItem, newItem)
        }
    }).build()
}
