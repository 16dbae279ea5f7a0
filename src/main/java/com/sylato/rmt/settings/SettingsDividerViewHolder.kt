/*
 * Creates a RecyclerView holder for a divider row by inflating item_settings_divider into the
 * parent without attaching it, then binding it; the binding is not kept as a property.
 */
package com.sylato.rmt.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemSettingsDividerBinding

class SettingsDividerViewHolder(
    parent: ViewGroup,
    mLayoutBinding: ItemSettingsDividerBinding = ItemSettingsDividerBinding.bind(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_settings_divider, parent, false)
    )
) : RecyclerView.ViewHolder(mLayoutBinding.root)
