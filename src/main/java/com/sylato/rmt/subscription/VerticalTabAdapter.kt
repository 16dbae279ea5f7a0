/*
 * Shows vertical tabs from a list of Bundles, each holding its title and its selected flag.
 * changePositionSelectedState flips that flag inside the current list's Bundle and asks for a
 * rebind; onBindViewHolder reads the flag to style the row and attaches a click listener built
 * from the item. The diff callback matches items only by their contents.
 */
package com.sylato.rmt.subscription

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.subscription.content.VerticalTabItemClickListener
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.repository.converter.AppUniversalContentConverter

/**
 * 描述：纵向tab Adapter
 */
class VerticalTabAdapter : ListAdapter<Bundle, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * 改变选中状态
     * @param changedPosition 形参 Int 要改变选中状态的位置，若传<0 则会报错
     */
    fun changePositionSelectedState(changedPosition: Int, shouldChangeToSelected: Boolean): Boolean {
        // getItem reads the current list, so an out-of-range position, negative included, throws
        // instead of returning null; the null check only covers a null element.
        val changedItem = getItem(changedPosition)
        if (changedItem == null) {
            AppUtils.log(message = "VerticalTabAdapter changePositionSelectedState can't get changedPosition: $changedPosition Item")
            return false
        }
        val isSelected = changedItem.getBoolean("b_vertical_tab_selected_state_key")
        // Example: the item holds false and true is requested, so the flag is set, the row is
        // rebound and the method returns true; if the item already holds true, it returns false
        // without a redraw.
        if (isSelected != shouldChangeToSelected) {
            AppUtils.log(message = "VerticalTabAdapter changePositionSelectedState changedPosition: $changedPosition shouldChangeToSelected: $shouldChangeToSelected")
            // The Bundle is changed in place in the current list, so a later submitList diff would
            // not see the change; the explicit notifyItemChanged is what redraws the row.
            changedItem.putBoolean("b_vertical_tab_selected_state_key", shouldChangeToSelected)
            // 改变选中状态之后，更新UI
            notifyItemChanged(changedPosition)
            return true
        }

        AppUtils.log(message = "VerticalTabAdapter changePositionSelectedState needn't change changedPosition: $changedPosition")
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 处理UI
        val itemHolder = holder as? VerticalTabViewHolder ?: return
        val viewBinding = itemHolder.binding ?: return
        AppUtils.log(message = "VerticalTabAdapter onBindViewHolder position: $position")

        // 使用哪个位置的Item
        val tabItemData = getItem(position) ?: return
        // 设置标题
        val titleText = tabItemData.getString("s_vertical_tab_text_key")
        AppUtils.log(message = "VerticalTabAdapter onBindViewHolder title: $titleText")
        viewBinding.verticalItemTabText.apply {
            text = titleText
        }
        val isSelected = tabItemData.getBoolean("b_vertical_tab_selected_state_key")
        AppUtils.log(message = "VerticalTabAdapter onBindViewHolder isSelected: $isSelected")
        // Both states set the same three properties, and every bind overwrites all of them, so a
        // reused row never keeps the previous item's indicator, text color or background.
        fun applyTabStyle(indicatorVisibility: Int, textColor: Int, bgColor: Int) {
            viewBinding.verticalItemTabIndicator.visibility = indicatorVisibility
            viewBinding.verticalItemTabText.setTextColor(
                    ResourcesCompat.getColor(
                            viewBinding.verticalItemTabText.resources,
                            textColor,
                            null
                    )
            )
            viewBinding.root.setBackgroundResource(bgColor)
        }
        if (isSelected) {
            // 选中态 显示指示器
            applyTabStyle(View.VISIBLE, R.color.vertical_tab_item_selected_text_color, R.color.vertical_tab_item_selected_bg_color)
        } else {
            // 非选中态 隐藏指示器
            applyTabStyle(View.GONE, R.color.vertical_tab_item_text_color, R.color.vertical_tab_item_bg_color)
        }
        // tab点击跳转
        AppUniversalContentConverter.getIdentityValue(tabItemData)?.let {
            // The listener receives the identity value, the item, the bound position and the
            // holder; when getIdentityValue returns null, no new listener is set here.
            viewBinding.root.setOnClickListener(VerticalTabItemClickListener(it, tabItemData, position, holder))
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored. Every row is a VerticalTabViewHolder, which matches the cast in
        // onBindViewHolder.
        return VerticalTabViewHolder(parent)
    }

    companion object {
        /**
         * areItemsTheSame returns true for any pair, so any old and new items are treated as the
         * same item, and whether a row is rebound depends only on bundleContentEquals in
         * areContentsTheSame.
         */
        @JvmField val DIFF_CALLBACK: DiffUtil.ItemCallback<Bundle> = object : DiffUtil.ItemCallback<Bundle>() {
            override fun areItemsTheSame(@NonNull oldItem: Bundle, @NonNull newItem: Bundle): Boolean {
                return true
            }

            override fun areContentsTheSame(@NonNull oldItem: Bundle, @NonNull newItem: Bundle): Boolean {
                return AppUtils.bundleContentEquals(oldItem, newItem)
            }
        }
    }
}
