/*
 * Hosts a horizontal nested RecyclerView of column items, bound from a Bundle whose list feeds
 * MSSItemAdapter. The layout manager and decorations are rebuilt only when the item type or span
 * count differs from the values cached on the holder. Rebinding the same shape therefore only
 * swaps adapter data. Social columns use a horizontal grid with two social decorations, and every
 * other type uses a linear row with JoinedItemDecoration. The exposure detector is attached once
 * at construction and run again after each data reset.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.extension.view.core.bundle.BundleUtils
import app.home.HomeItemType
import app.home.banner.MssHolderLambda
import app.home.banner.MssMoreClickListener
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemMssBinding
import com.sylato.rmt.interest.JoinedItemDecoration
import com.sylato.rmt.ui.common.RvItemsExposureDetector
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

open class MSSViewHolder(parent: ViewGroup, context: Context = parent.context) :
    ViewBindingViewHolder<ItemMssBinding>(
        ItemMssBinding.inflate(LayoutInflater.from(context), parent, false)
    ) {
    /**
     * Cached from the last bind that reached the layout step. It is null until then, so the first
     * such bind always builds the layout manager.
     */
    var itemType: HomeItemType? = null
    var spanCount: Int? = null
    val contentAdapter = MSSItemAdapter()
    /**
     * Built with this holder and attached to listView in init.
     */
    val itemDetector = RvItemsExposureDetector(MssHolderLambda(this))

    init {
        with(binding.listView) {
            adapter = contentAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            // Done in init, so rebinding never attaches the detector a second time.
            itemDetector.attach(this)
        }
    }

    override fun onBind(params: Bundle) {
        with(binding) {
            titleText.text = params.getString("s_mss_columns_title_key")
            with(moreText) {
                visibility = if (params.getBoolean("b_more_ui_visible_key")) View.VISIBLE else View.GONE
                setOnClickListener(MssMoreClickListener(params))
            }
            with(listView) {
                // A null or empty list returns early. The title and "more" link are already
                // updated, but the list keeps its previous items and layout.
                val list = params.getParcelableArrayList<Bundle?>("pa_mss_columns_array_key")
                    ?.takeIf { it.isNotEmpty() } ?: return
                // A missing receiver id also returns early, before any layout or data change.
                val sourceId = BundleUtils.getReceiverId(params) ?: return
                // One item gives 1, and two or more give 2. For example, 5 items give a span count
                // of 2.
                val spanCount = if (list.size > 1) 2 else list.size
                // A type int that matches no HomeItemType.itemType becomes UNKNOWN, which takes
                // the linear branch below.
                val itemType = params.getInt("i_item_data_type").let { it ->
                    HomeItemType.values().firstOrNull { itemType -> itemType.itemType == it }
                        ?: HomeItemType.UNKNOWN
                }
                // Only a change in type or span count rebuilds the layout, because adding
                // decorations on every bind would stack their offsets.
                if (this@MSSViewHolder.itemType != itemType || this@MSSViewHolder.spanCount != spanCount) {
                    this@MSSViewHolder.itemType = itemType
                    this@MSSViewHolder.spanCount = spanCount
                    // remove from the end so the remaining indices stay valid
                    for (index in (0 until itemDecorationCount).reversed()) {
                        removeItemDecorationAt(index)
                    }
                    when (itemType) {
                        HomeItemType.SOCIAL -> {
                            // In a horizontal GridLayoutManager the span count is the number of
                            // rows.
                            layoutManager =
                                GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false)
                            val horizontalSpacing =
                                resources.getDimensionPixelOffset(R.dimen.mss_social_item_horizontal_spacing)
                            val verticalSpacing =
                                resources.getDimensionPixelOffset(R.dimen.mss_social_item_vertical_spacing)
                            addItemDecoration(
                                MSSSocialItemDecoration(context, spanCount, horizontalSpacing, verticalSpacing)
                            )
                            // Both decorations stay attached, so their offsets are applied
                            // together.
                            addItemDecoration(MSSServiceItemDecoration(context, spanCount))
                        }

                        else -> {
                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            val spacing = resources.getDimensionPixelOffset(R.dimen.mss_item_spacing)
                            val firstSpacing = resources.getDimensionPixelOffset(R.dimen.mss_item_first_spacing)
                            // firstSpacing is passed as both the second and third argument.
                            addItemDecoration(JoinedItemDecoration(spacing, firstSpacing, firstSpacing))
                        }
                    }
                }
                // reset adapter
                contentAdapter.apply {
                    source = sourceId
                    // The list is cleared and refilled in place, then notifyDataSetChanged rebinds
                    // every visible child.
                    items.clear()
                    items.addAll(list)
                    notifyDataSetChanged()
                }
                // update exposure detect
                itemDetector.performStat()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
