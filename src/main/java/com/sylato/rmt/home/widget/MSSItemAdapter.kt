/*
 * Lists service Bundles and picks a holder type from each Bundle's "i_item_data_type": 6 creates
 * MSSSocialViewHolder, and any other value creates MSSCommonViewHolder. source is read when a
 * holder is created, so set it before rows appear.
 */
package com.sylato.rmt.home.widget

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class MSSItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var source : String? = null

    val items: MutableList<Bundle> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // A position out of range or a missing key both give 0, which means the common holder.
        return items.getOrNull(position)?.run {
            getInt("i_item_data_type")
        } ?: 0
    }

    /**
     * Every holder must be a ViewBindingViewHolder. A missing position binds null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewBindingViewHolder<*>).bindNullable(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // The social holder takes a non-null string, so a null source becomes empty.
            6 -> MSSSocialViewHolder(parent, source.orEmpty())
            else -> MSSCommonViewHolder(parent, source)
        }
    }

}
