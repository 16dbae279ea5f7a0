/*
 * Backs a horizontal strip of big-picture video items with a list of Bundles. Notifier replaces
 * the whole list and refreshes every row. Each bound holder also receives the position of the
 * outer row that hosts the strip.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class VideoBannerFocusAdapter : RecyclerView.Adapter<ArticleVideoBigPicViewHolder>() {

    class Notifier(private val mAdapter: VideoBannerFocusAdapter) {
        fun replaceData(items : List<Bundle>): VideoBannerFocusAdapter {
            mAdapter.mAllItemData.clear()
            mAdapter.mAllItemData.addAll(items)
            mAdapter.notifyDataSetChanged()
            return mAdapter
        }
    }

    internal var parentPosition: Int = RecyclerView.NO_POSITION

    internal val mAllItemData = ArrayList<Bundle>()

    override fun getItemCount(): Int {
        return mAllItemData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleVideoBigPicViewHolder {
        return ArticleVideoBigPicViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ArticleVideoBigPicViewHolder, position: Int) {
        // getOrNull gives the holder null for a position outside the list instead of throwing.
        holder.bindNullable(mAllItemData.getOrNull(position))
        holder.parentPosition = parentPosition
    }
}
