/*
 * Holds an ItemSettingsCommonBinding for one RecyclerView row; the binding is inflated into the
 * parent without being attached, and its root becomes the item view.
 */
package com.sylato.rmt.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.databinding.ItemSettingsCommonBinding

class SettingsCommonViewHolder(
    parent: ViewGroup,
    val mLayoutBinding: ItemSettingsCommonBinding = ItemSettingsCommonBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(mLayoutBinding.root) {

    companion object {
        const val defaultFlag = 0
    }
}
