/*
 * Reuses ShareListAdapter's binding but sets every item label to white for the dark dialog; the
 * cast requires every holder to carry an ItemShareContentBinding.
 */
package com.sylato.rmt.detail.flow

import android.graphics.Color
import com.sylato.rmt.databinding.ItemShareContentBinding
import com.sylato.rmt.ui.adapter.ShareListAdapter
import com.sylato.rmt.ui.viewholder.ShareListViewHolder

class VideoShareListAdapter : ShareListAdapter() {
    override fun onBindViewHolder(holder: ShareListViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.binding as ItemShareContentBinding).shareLabel.setTextColor(Color.WHITE)
    }
}
