/*
 * Shows a carousel banner inside a home list row. The constructor wires the banner view once:
 * indicator constraints, indicator setup and an image adapter. onBind fills that adapter from a
 * Bundle of carousel entries, sets the loop interval, and adds click and page-selection callbacks
 * that post events to the receiver id read from the same Bundle. lastParams keeps a copy of the
 * last bound Bundle, so a rebind that AppUtils.isSameParams judges equal does nothing. Auto-scroll
 * is started through the lifecycle owner's scope once that owner is resumed.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerImplType
import app.banner.BannerItem
import app.banner.IndicatorSetup
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemHomeBannerBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.home.HomeItemEvent
import app.home.banner.BannerImageLoaderLambda
import app.home.banner.IndicatorConstraintLambda
import app.home.banner.IndicatorStyleLambda
import app.log2.AppUtils
import app.extension.view.core.bundle.BundleUtils
import app.event.postEvent
import sylato.banner.BannerView
import sylato.banner.adapter.DefaultBannerAdapter

class HomeBannerViewHolder constructor(
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    context: Context = parent.context,
) : ViewBindingViewHolder<ItemHomeBannerBinding>(inflateBinding(parent, context)) {

    /**
     * Corner radius in pixels, handed to the adapter as cornerRadius. It is read through
     * parent.context, not the context parameter.
     */
    private val pageRadius = parent.context.resources.getDimensionPixelOffset(R.dimen.item_gallery_scale_page_radius)

    /**
     * Copy of the last Bundle that passed the equality check in onBind. It starts empty, so the
     * first bind is compared against an empty Bundle.
     */
    private val lastParams = Bundle()

    init {
        binding.secondaryBanner.run {
            bindLifecycle(lifecycleOwner)
            // Clone comes first so constraints the lambda does not touch are kept when applyTo
            // writes the set back. The lambda only edits the constraints linking the zcbBanner and
            // zcbIndicator ids.
            ConstraintSet().apply {
                clone(this@run)
                IndicatorConstraintLambda(this@run)
                    .invoke(this, bannerBinding.zcbBanner.id, bannerBinding.zcbIndicator.id)
                applyTo(this@run)
            }
            IndicatorSetup(
                this,
                resources.getDimensionPixelOffset(R.dimen.item_normal_article_title_margin_start),
                IndicatorStyleLambda(this, context)
            ).apply {
                // Inside apply, this is the IndicatorSetup, so the setup object itself is handed
                // to setupBanner along with the pager type.
                setupBanner(BannerImplType.VIEW_PAGER, this)
            }
            // The adapter is installed once per holder. onBind only fills items and listeners when
            // getAdapter() casts to DefaultBannerAdapter.
            setAdapter(HomeBannerAdapter(
                imageLoader = BannerImageLoaderLambda(context),
                bottomMargin = resources.getDimensionPixelOffset(R.dimen.home_looper_title_margin_bottom),
                cornerRadius = pageRadius,
                bannerRatio = "324:203",
            ))
        }
    }

    /**
     * Order matters: the equality check and the copy into lastParams come before any view work. A
     * skipped bind leaves the items, listeners and scrolling from the previous bind in place.
     */
    override fun onBind(params: Bundle) {
        if (AppUtils.isSameParams(lastParams, params)) {
            return
        }
        // Clear before putAll so keys missing from the new Bundle do not linger and distort the
        // next comparison.
        lastParams.apply {
            clear()
            putAll(params)
        }
        binding.secondaryBanner.run {
            // getLong returns 0 for a missing key, so an absent interval still passes the check
            // and sets loopInterval to 0. Only a negative value leaves the current configuration.
            params.getLong("l_carousel_interval_key").let { interval ->
                if (interval >= 0) {
                    reconfigure {
                        loopInterval = interval
                        // Autoplay stays off here; scrolling is started explicitly further down.
                        autoPlay = false
                        Unit
                    }
                }
            }
            // With no carousel array, the items, click listener, page callback and scroll start
            // all keep their state from before.
            params.getParcelableArrayList<Bundle>("pa_carousel_array_key")?.let { carousel ->
                this.getAdapter().let {
                    (it as? DefaultBannerAdapter)?.items?.run {
                        // The list is replaced one-to-one from carousel, so adapter position n
                        // matches carousel[n]. Both callbacks below depend on this when they index
                        // carousel by position.
                        clear()
                        addAll(carousel.map {
                            PicModel(
                                title = it.getString("s_carousel_title_key"),
                                img = it.getString("s_carousel_pic_key")
                            )
                        })
                    }
                    (it as? DefaultBannerAdapter)?.notifyDataSetChanged()
                }
                (this.getAdapter() as? DefaultBannerAdapter)?.itemClickListener = { _, _, position ->
                    BundleUtils.getReceiverId(params)?.let { receiver ->
                        carousel[position].also { item ->
                            postEvent(receiver, HomeItemEvent.CAROUSEL_ITEM_CLICK, item)
                        }
                    }
                }
                // Each bind replaces the callback. It captures this bind's params and carousel and
                // posts only when BundleUtils.getReceiverId returns an id.
                setOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        BundleUtils.getReceiverId(params)?.let { receiver ->
                            carousel[position].also { item ->
                                postEvent(receiver, HomeItemEvent.CAROUSEL_ITEM_SELECTED, item)
                            }
                        }
                    }
                })
                // launchWhenResumed suspends until the owner is at least RESUMED. Every bind that
                // carries a carousel array launches one more coroutine.
                lifecycleOwner.lifecycleScope.launchWhenResumed {
                    startAutoScroll()
                }
            }
        }
    }

    /**
     * Exposes one carousel entry as a BannerItem. A null title or image becomes an empty string,
     * and subTitle is always empty.
     */
    private class PicModel(private val title: String?, private val img: String?) : BannerItem {
        override val mainTitle: String get() = title ?: ""
        override val subTitle: String get() = ""
        override val imgUrl: String get() = img ?: ""
        /**
         * Two models are equal when title and img match, and two nulls count as a match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PicModel) return false
            if (title != other.title) return false
            if (img != other.img) return false
            return true
        }

        /**
         * Consistent with equals. A null field adds 0, so a model with both fields null hashes to
         * 0.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (img?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PicModel(title=$title, img=$img)"
        }
    }


    companion object {

        /**
         * The layout root is cast to BannerView, so a different root type throws
         * ClassCastException. The same view is passed for both binding arguments. attachToRoot is
         * false because the RecyclerView attaches the row itself.
         */
        private fun inflateBinding(parent: ViewGroup, context: Context): ItemHomeBannerBinding {
            return (LayoutInflater.from(context)
                .inflate(R.layout.item_home_banner, parent, false) as BannerView)
                .run {
                    ItemHomeBannerBinding(
                        this,
                        this,
                    )
                }
        }

    }

}
