/*
 * Row holder that shows a titled strip of column cards, scrolling horizontally, with a "more"
 * link. The init block sets up the inner list with a ColumnsItemAdapter, a horizontal layout,
 * spacing decoration and an exposure detector. onBind then refreshes the header, replaces the
 * adapter's items and triggers an exposure pass.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.banner.ColumnsMoreClickListener
import app.home.banner.CarouselItemSelectedLambda
import app.extension.view.core.bundle.BundleUtils
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemMssBinding
import com.sylato.rmt.interest.JoinedItemDecoration
import com.sylato.rmt.ui.common.RvItemsExposureDetector
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class ColumnsViewHolder(group: ViewGroup, context: Context = group.context) :
    ViewBindingViewHolder<ItemMssBinding>(
        ItemMssBinding.inflate(
            LayoutInflater.from(context), group, false
        )
    ) {
    val columnsAdapter: ColumnsItemAdapter
    /**
     * Holds the last Bundle passed to onBind, and is null until the first bind.
     */
    var currentParams: Bundle? = null
    val exposureDetector: RvItemsExposureDetector

    init {
        columnsAdapter = ColumnsItemAdapter()
        exposureDetector = RvItemsExposureDetector(CarouselItemSelectedLambda(this))
        binding.let {
            it.listView.adapter = columnsAdapter
            it.listView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.listView.overScrollMode = View.OVER_SCROLL_NEVER
            val spacing =
                context.resources.getDimensionPixelOffset(R.dimen.columns_item_spacing)
            // The same horizontal margin is passed for both ends of the strip.
            val marginH = context.resources.getDimensionPixelOffset(R.dimen.mss_margin_horizontal)
            it.listView.addItemDecoration(JoinedItemDecoration(spacing, marginH, marginH))
        }
        exposureDetector.attach(binding.listView)
    }

    override fun onBind(params: Bundle) {
        currentParams = params
        //加载标题
        binding.titleText.text = params.getString("s_news_columns_title_key")
        binding.moreText.let {
            // getBoolean defaults to false, so a Bundle without this key hides the link.
            it.visibility = if (params.getBoolean("b_more_ui_visible_key")) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.setOnClickListener(ColumnsMoreClickListener(params))
        }
        // If the array or the receiver id is missing, the method returns after updating the
        // header. The adapter then keeps showing the items from the previous bind.
        val array = params.getParcelableArrayList<Bundle>(
            "pa_news_columns_array_key"
        ) ?: return
        val receiverId = BundleUtils.getReceiverId(params) ?: return
        // Set before notifyDataSetChanged so that holders created during this refresh pick up the
        // new id.
        columnsAdapter.receiverId = receiverId
        columnsAdapter.items.clear()
        columnsAdapter.items.addAll(array)
        columnsAdapter.notifyDataSetChanged()
        // Runs after the items are replaced, so the exposure pass sees the new data.
        exposureDetector.performStat()
    }

    companion object {
        const val defaultFlag = 0
    }
}
