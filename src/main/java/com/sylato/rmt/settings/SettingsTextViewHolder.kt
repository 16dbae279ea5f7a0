package com.sylato.rmt.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemSettingsTextBinding

/**
 * 单纯展示文本
 */
class SettingsTextViewHolder(
    parent: ViewGroup,
    val mLayoutBinding: ItemSettingsTextBinding = ItemSettingsTextBinding.bind(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_settings_text, parent, false)
    )
) : RecyclerView.ViewHolder(mLayoutBinding.root)
