/*
 * Wraps an ItemSettingsBtnBinding inflated from the parent's context without attaching it, and
 * exposes the binding so SettingsAdapter can set the button text and row click listener.
 */
package com.sylato.rmt.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sylato.rmt.databinding.ItemSettingsBtnBinding

class SettingsBtnViewHolder(
    parent: ViewGroup,
    val mLayoutBinding: ItemSettingsBtnBinding = ItemSettingsBtnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(mLayoutBinding.root)
