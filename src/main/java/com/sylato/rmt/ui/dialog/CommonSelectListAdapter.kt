/*
 * Shows a list of option Bundles with at most one row marked by a visible icon. mCurrentIndex
 * holds the marked position, with -1 meaning none. A tap moves the mark, rebinds only the old and
 * new rows, then reports the new position through onItemCheckedCallback.
 */
package com.sylato.rmt.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CommonSelectListAdapter(
    private val mAllItemData: List<Bundle>,
    defaultCheckedPosition: Int = -1
) : RecyclerView.Adapter<CommonSelectItemViewHolder>() {
    private var mCurrentIndex = defaultCheckedPosition
    var onItemCheckedCallback: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return mAllItemData.size
    }

    /**
     * Tapping the already-marked row returns early, so the callback never fires twice for one
     * choice.
     */
    fun setChecked(position: Int) {
        if (mCurrentIndex == position) {
            return
        }
        if (mCurrentIndex != -1) {
            notifyItemChanged(mCurrentIndex)
        }
        mCurrentIndex = position
        notifyItemChanged(mCurrentIndex)
        onItemCheckedCallback?.invoke(mCurrentIndex)
    }

    override fun onBindViewHolder(holder: CommonSelectItemViewHolder, position: Int) {
        holder.bindNullable(mAllItemData.getOrNull(position))
        holder.itemView.setOnClickListener { setChecked(position) }
        // INVISIBLE keeps the icon's space, so row text does not shift when the mark moves.
        holder.binding.iconImage.visibility =
            if (position == mCurrentIndex) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonSelectItemViewHolder {
        return CommonSelectItemViewHolder(parent)
    }
}
