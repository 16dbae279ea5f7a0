/*
 * Shows Bundles in a RecyclerView, where each Bundle's "i_item_ui_type_key" integer picks its view
 * holder. Types 1 to 8 have fixed holders. Any other type goes to AppUtils.createCommonViewHolder,
 * falling back to NothingViewHolder when that returns null. Only ViewBindingViewHolder instances
 * receive their Bundle when bound.
 */
package com.sylato.rmt.home

import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.log2.AppUtils

import com.sylato.rmt.home.widget.ColumnsViewHolder
import com.sylato.rmt.home.widget.HomeBannerViewHolder
import com.sylato.rmt.home.widget.MSSServiceViewHolder
import com.sylato.rmt.home.widget.MSSViewHolder
import com.sylato.rmt.home.widget.NewTimesColumnsViewHolder
import com.sylato.rmt.home.widget.NewTimesServiceListViewHolder
import com.sylato.rmt.home.widget.TextCarouselViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class HomeAdapter(val mLifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change this list directly, and the adapter sends no change notifications of its own,
     * so the owner must notify it after edits.
     */
    val items = ArrayList<Bundle>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A missing key or an out-of-range position gives -1. For example, a Bundle without the
        // key becomes -1 and reaches the else branch in onCreateViewHolder.
        return items.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewBindingViewHolder<*>)?.bindNullable(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the banner and text-carousel holders, types 1 and 2, receive the lifecycle
            // owner; the common-holder factory also gets it.
            1 -> HomeBannerViewHolder(parent, mLifecycleOwner)
            2 -> TextCarouselViewHolder(parent, mLifecycleOwner)
            3 -> ColumnsViewHolder(parent)
            4 -> MSSViewHolder(parent)
            5 -> MSSServiceViewHolder(parent)
            // Type 6 reuses the type 4 layout but hides its scrollHost container.
            6 -> MSSViewHolder(parent).apply {
                binding.scrollHost.apply {
                    isVisible = false
                }
            }
            7 -> NewTimesColumnsViewHolder(parent)
            8 ->NewTimesServiceListViewHolder(parent)
            else -> {
                AppUtils.createCommonViewHolder(parent, viewType, mLifecycleOwner) ?: NothingViewHolder(parent)
            }
        }

    }
}
