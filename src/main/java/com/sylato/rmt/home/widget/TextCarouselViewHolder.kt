/*
 * Hosts an auto-scrolling banner of rolling-news titles tied to a LifecycleOwner. At construction
 * the banner is bound to the lifecycle, set up with the RecyclerView implementation and given one
 * TextCarouselAdapter. Each onBind refills that adapter from the Bundle and may reset the scroll
 * interval. It also posts a ROLLING_NEWS_ITEM_SELECTED event for the selected item on every page
 * change, and starts auto-scroll once the owner is resumed.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.sylato.rmt.databinding.ItemArticleTextCarouselBinding
import app.event.postEvent
import app.home.HomeItemEvent as HomeEvent
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.banner.BannerImplType
import app.extension.view.core.bundle.BundleUtils

internal class TextCarouselViewHolder(
    parent: ViewGroup,
    val mLifecycleOwner: LifecycleOwner,
    context: Context = parent.context
) : ViewBindingViewHolder<ItemArticleTextCarouselBinding>(
    ItemArticleTextCarouselBinding.inflate(LayoutInflater.from(context), parent, false)
) {

    var adapter: TextCarouselAdapter = TextCarouselAdapter()

    /**
     * Runs once per holder, so the same adapter instance is reused across binds and only its
     * contents change.
     */
    init {
        binding.textCarouselBannerView.also { bannerView ->
            bannerView.bindLifecycle(mLifecycleOwner)
            bannerView.setupBanner(
                BannerImplType.RECYCLER_VIEW,
                { apply { } }
            )
            bannerView.setAdapter(adapter)
        }
    }

    override fun onBind(params: Bundle) {
        val pa_rolling_news_array = params
            .getParcelableArrayList<Bundle>("pa_rolling_news_array_key")
            ?: return
        // A missing array or receiver id aborts the bind, leaving the previous items and callback
        // as they were.
        val receiverId = BundleUtils.getReceiverId(params) ?: return

        // Bundle.getLong returns 0 for a missing key, which passes the >= 0 check, so an absent
        // interval sets loopInterval to 0. Only a negative value keeps the current interval.
        binding.textCarouselBannerView.also { bannerView ->

            params.getLong("l_carousel_interval_key")
                .takeIf { it >= 0 }
                ?.let { interval ->
                    bannerView.reconfigure {
                        loopInterval = interval
                    }
                }

            // Set before notifyDataSetChanged so that holders created for the new items receive
            // this receiver id.
            adapter.receiverId = receiverId
            adapter.items.clear()
            adapter.items.addAll(pa_rolling_news_array)
            adapter.notifyDataSetChanged()

            // The callback captures this bind's array and receiver id.
            bannerView.setOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val event = HomeEvent.ROLLING_NEWS_ITEM_SELECTED
                    // The page position indexes the array directly; for example, selecting page 2
                    // posts entry 2 as openArgs.
                    val openArgs = pa_rolling_news_array[position]
                    postEvent(receiverId, event, openArgs)
                }
            })

            // The coroutine waits until the owner is at least resumed before scrolling starts.
            // Each bind launches a new coroutine in the owner's scope.
            mLifecycleOwner.lifecycleScope.launchWhenResumed {
                bannerView.startAutoScroll()
            }
        }
    }
}
