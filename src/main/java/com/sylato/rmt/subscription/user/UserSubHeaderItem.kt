/*
 * Shows the subscription page header as a full-width looping banner pager with a dot indicator.
 * bindViewHolder reads the banner bundles stored in itemData under pa_user_header_list_key and
 * loads them into a new BannerLoopAdapter. It then picks a starting page, sizes the indicator to
 * the real item count and registers a page-change callback that carries the banner event receiver
 * identity. The view holder binds the layout once and keeps the current callback, so the next bind
 * can unregister it before adding another.
 */
package com.sylato.rmt.subscription.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.log2.AppUtils
import app.subscription.edit.BaseSubscriptionItem
import app.subscription.edit.UserSubHeaderTouchListener
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemUserSubscriptionBannerBinding
import com.sylato.rmt.subscription.banner.BannerLoopAdapter
import com.sylato.rmt.subscription.banner.OnIndicatorPageChangeCallback
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * 用户订阅页头部的可复用部件
 */
class UserSubHeaderItem(
    itemData: Bundle
) : BaseSubscriptionItem<RecyclerView.ViewHolder>(
    itemData
) {
    override fun getItemViewType(): Int {
        return 0
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_user_subscription_banner
    }

    /**
     * bindViewHolder casts the holder to UserSubHeaderViewHolder, so returning any other holder
     * type here would make that cast throw.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): RecyclerView.ViewHolder {
        return UserSubHeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as UserSubHeaderViewHolder
        val layoutBinding = viewHolder.binding

        // When the bundle has no header list, nothing is rebound and the pager keeps whatever
        // adapter and callback an earlier bind left on it.
        val itemArrayList = itemData.getParcelableArrayList<Bundle>("pa_user_header_list_key")
        if (itemArrayList != null) {
            // A new adapter is built on every bind, so the pager always shows the list from this
            // item's own bundle.
            val adapter = BannerLoopAdapter()
            adapter.items.addAll(itemArrayList)
            val subBannerPager = layoutBinding.subBannerPager
            subBannerPager.isNestedScrollingEnabled = true
            subBannerPager.adapter = adapter
            subBannerPager.setOnTouchListener(UserSubHeaderTouchListener(layoutBinding))

            // 头部轮播位的默认值
            val initPosition = if (adapter.getRealCount() > 1) {
                // With two or more real items the start is pulled back by the real position that
                // getRealPosition reports for it. If that is 3, the pager opens at 1073741820;
                // with one item or none it opens at 0.
                val initPosition = 1073741823
                val realPosition = adapter.getRealPosition(initPosition)
                if (realPosition == 0) {
                    initPosition
                } else {
                    1073741823 - realPosition
                }
            } else {
                0
            }
            AppUtils.log(
                msg = "UserSubHeaderItem initPosition:${initPosition} list size:${itemArrayList.size}"
            )
            // Passing false jumps straight to the start page without a smooth-scroll animation.
            subBannerPager.setCurrentItem(initPosition, false)

            // 设置子项目的总数量
            layoutBinding.subBannerIndicator.setDotItemCount(adapter.getRealCount())

            // banner的事件接收者标识
            val bannerEventReceiverIdentity =
                itemData.getString("s_banner_event_receiver_identity_key")

            // 轮播界面选中翻页时回调
            val mOnIndicatorPageChangeCallback =
                OnIndicatorPageChangeCallback(
                    layoutBinding.subBannerIndicator,
                    adapter, bannerEventReceiverIdentity
                )
            // A new callback is registered on every bind of this holder, and the one from the
            // previous bind is removed first.
            viewHolder.pageChangeCallback?.let { subBannerPager.unregisterOnPageChangeCallback(it) }
            subBannerPager.registerOnPageChangeCallback(mOnIndicatorPageChangeCallback)
            viewHolder.pageChangeCallback = mOnIndicatorPageChangeCallback
        }
    }

    class UserSubHeaderViewHolder(itemView: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        FlexibleViewHolder(itemView, adapter) {
        val binding: ItemUserSubscriptionBannerBinding
        var pageChangeCallback: OnIndicatorPageChangeCallback? = null

        init {
            binding = ItemUserSubscriptionBannerBinding.bind(itemView)

            // In a staggered grid the header spans every column; getSpanSize covers the same need
            // for span-based grids.
            if (this.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams =
                    this.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * Returning the full span count makes the header take a whole row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

    /**
     * FlexibleAdapter selection never applies to the header.
     */
    override fun isSelectable(): Boolean {
        return false;
    }
}
