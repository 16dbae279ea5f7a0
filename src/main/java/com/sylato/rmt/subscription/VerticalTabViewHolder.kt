package com.sylato.rmt.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.databinding.ItemVerticalTabBinding

/**
 * 描述：纵向tabViewHolder
 */
class VerticalTabViewHolder(
    parent: ViewGroup,
    var binding: ItemVerticalTabBinding? = ItemVerticalTabBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding?.root ?: View(parent.context))
