/*
 * Grid or list adapter for share targets that shows each target's icon and label. It reports taps
 * through one optional callback. The list is swapped as a whole rather than edited.
 */
package com.sylato.rmt.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.app.share.api.model.ShareTarget
import com.sylato.rmt.ui.viewholder.ShareListViewHolder

open class ShareListAdapter : RecyclerView.Adapter<ShareListViewHolder>() {
    /**
     * The caller's list is held by reference, not copied.
     */
    private var mData: List<ShareTarget> = ArrayList()
    private var mItemClickCallback: ((ShareTarget) -> Unit)? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setData(data: List<ShareTarget>) {
        mData = data
        notifyDataSetChanged()
    }

    /**
     * Returns this so that calls can be chained. The default no-op lambda clears any earlier
     * callback in effect.
     */
    fun setOnItemClickListener(itemClickCallback: (ShareTarget) -> Unit = {}): ShareListAdapter {
        mItemClickCallback = itemClickCallback
        return this
    }

    override fun onBindViewHolder(holder: ShareListViewHolder, position: Int) {
        val data = mData[position]
        holder.binding.apply {
            shareContentIcon.setImageResource(data.iconRes)
            shareLabel.setText(data.labelRes)
            // The callback is read at tap time, so a listener set after binding still applies.
            root.setOnClickListener { mItemClickCallback?.invoke(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareListViewHolder {
        return ShareListViewHolder(parent)
    }

}
