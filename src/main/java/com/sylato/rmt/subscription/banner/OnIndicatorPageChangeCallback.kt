/*
 * Keeps the dot indicator in step with a ViewPager2 driven by an EndlessLoopAdapter. On each page
 * selection it maps the looping position to an item index, selects that dot and redraws the dots.
 * If a receiver id was given, it then posts a BannerItemShow event with that page's bundle. The
 * scroll callbacks only pass through to the base class.
 */
package com.sylato.rmt.subscription.banner

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.event.postEvent
import app.log2.AppUtils
import app.subscription.banner.BannerItemEvent

class OnIndicatorPageChangeCallback(
    private val indicator: AdsorbingDotIndicator,
    private val adapter: EndlessLoopAdapter<Bundle>,
    private val receiverId: String?,
): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val factPosition = adapter.getRealPosition(position)
        AppUtils.logD(msg = "onPageSelected position: ${position} factPosition:${factPosition}")
        // Must be set before updateDots, which reads it.
        indicator.selectedIndex = factPosition
        indicator.updateDots()
        if(receiverId == null) return
        val bannerClickEvent = BannerItemEvent.BannerItemShow
        val itemData = adapter.items[adapter.getRealPosition(position)]
        bannerClickEvent.postEvent(itemData, receiverId)
    }
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }
}
