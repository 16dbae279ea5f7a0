/*
 * Gives each grid position the span its item reports for a three-span grid, or the full three
 * spans when the position has no item.
 */
package com.sylato.rmt.subscription.user

import androidx.recyclerview.widget.GridLayoutManager

class UserSubscriptionSpanSizeLookup(private val adapter: UserSubscriptionAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = adapter.getItem(position)
        return if(item != null){
            item.getSpanSize(3,position)
        }else 3
    }
}
