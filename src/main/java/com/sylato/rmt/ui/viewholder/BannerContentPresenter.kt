/*
 * Drives a carousel item in a list: it holds a banner view, its container and a title-bar image,
 * and fills them from a Bundle that carries a CarouselModel. attachBanner must run before setData,
 * because setData only touches views that are already stored. Until then the banner part is
 * skipped, and with no title-bar view the whole item is hidden. Clicks and page selections on the
 * banner become StatEvent posts to the receiver id read from the same Bundle. The presenter
 * observes its LifecycleOwner from construction and, on ON_DESTROY, stops observing and drops
 * every view reference.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerItem
import app.report.StatEvent
import app.log2.AppUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import app.event.postEvent
import com.szpmc.rmt.R
import com.sylato.rmt.repository.CarouselModel
import com.sylato.rmt.repository.GalleryModel
import com.sylato.rmt.ui.help.ImageShadeTransformation
import sylato.banner.BannerView
import sylato.banner.adapter.DataListAdapter
import sylato.banner.adapter.DefaultBannerAdapter

class BannerContentPresenter(private val mLifecycleOwner: LifecycleOwner) : LifecycleObserver {

    private var bannerView: BannerView? = null
    private var itemView: View? = null
    private var titleBarView: ImageView? = null

    /**
     * Registering here means ON_DESTROY reaches detachBanner without any call from the owner.
     */
    init {
        mLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Returns a loading function rather than loading directly, so a banner adapter can call it
     * once per page; the shade overlay is applied first and CenterCrop then fits the result to the
     * ImageView, with a placeholder shown until the URL loads.
     */
    fun bannerImageLoader(): (ImageView, String?) -> Unit {
        return { imageView, url ->
            val bannerShadeDrawable = R.drawable.home_banner_image_shade
            val options = RequestOptions().transform(
                ImageShadeTransformation(
                    imageView.resources, bannerShadeDrawable
                ), CenterCrop()
            )

            Glide.with(imageView.context).load(url)
                .placeholder(R.drawable.bg_image_loader_placeholder).apply(options).into(
                    imageView
                )
        }
    }

    /**
     * The adapter index is looked up in the same list that setData copies into the adapter, so
     * positions match; an index outside the list or a missing receiver id posts nothing.
     */
    private fun bannerClickListener(
        bannerData: List<GalleryModel>,
        receiverId: String?
    ): (DataListAdapter<BannerItem, RecyclerView.ViewHolder>, View, Int) -> Unit =
        { _, _, index ->
            val clickItemData = bannerData.getOrNull(index)
            if (clickItemData != null && receiverId != null) {
                val bundle = Bundle()
                bundle.putParcelable("p_article_open_info", clickItemData.openInfoModel)
                bundle.putString("p_article_item_type", clickItemData.openInfoModel?.type)
                bundle.putString("p_article_pk", clickItemData.pk)
                bundle.putStringArrayList("pal_stat_click_urls", clickItemData.statClickUrls)
                postEvent(receiverId, StatEvent.ClickOfBannerItem, bundle)
            }
        }

    private fun onPageChangeCallback(
        bannerData: List<GalleryModel>,
        receiverId: String?
    ): ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Fires for each page the pager settles on, including moves made in code, and posts
            // the show-tracking URLs so each displayed banner can be reported.
            override fun onPageSelected(position: Int) {
                if (receiverId == null) {
                    return
                }

                val data = bannerData.getOrNull(position) ?: return

                val bundle = Bundle()
                bundle.putString("p_article_pk", data.pk)
                bundle.putStringArrayList("pal_stat_show_urls", data.statShowUrls)

                postEvent(receiverId, StatEvent.SelectedOfBannerItem, bundle)
            }

        }

    fun attachBanner(bannerView: BannerView, itemView: View, titleBarView: ImageView) {
        // Ties the banner to the presenter's owner, so both follow the same lifecycle.
        bannerView.bindLifecycle(mLifecycleOwner)
        this.bannerView = bannerView
        this.itemView = itemView
        this.titleBarView = titleBarView
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun detachBanner() {
        this.mLifecycleOwner.lifecycle.removeObserver(this)
        this.bannerView = null
        this.itemView = null
        this.titleBarView = null
    }

    private var currentData: Bundle? = null

    fun setData(data: Bundle) {
        // An identical Bundle, as judged by AppUtils.isSameContent, is skipped, so rebinding the
        // same row does not reset the pager or restart scrolling.
        if (currentData?.let { AppUtils.isSameContent(it, data) } == true) {
            return
        }

        currentData = data

        val galleryModel = data.getParcelable<CarouselModel>("p_article_gallery")
        // Without gallery data the whole item is hidden
        if (galleryModel == null) {
            itemView?.setBackgroundResource(android.R.color.holo_blue_light)
            itemView?.visibility = View.GONE
            return
        }

        itemView?.visibility = View.VISIBLE

        // The interval is given in seconds; falls back to 3000 ms
        val loopInterval = runCatching {
            // runCatching absorbs the NumberFormatException from toInt; for example "5" gives 5000
            // ms, while "0", "abc" or an empty value all end at 3000.
            galleryModel.interval
                .takeIf { !it.isNullOrEmpty() }
                ?.toInt()
                ?.takeIf { it > 0 }
                ?.let { it * 1000 }
        }.getOrNull() ?: 3000

        // An empty or null list leaves the pager holding whatever it showed before, while the
        // title bar below is still updated.
        galleryModel.list.takeIf { !it.isNullOrEmpty() }?.let { bannerData ->
            val bannerView = bannerView ?: return@let
            val clickListener = bannerClickListener(
                bannerData,
                data.getString("l_list_identity_key")
            )

            (bannerView.getAdapter() as? DefaultBannerAdapter)?.apply {
                itemClickListener = clickListener
            }

            // Auto-play stays off here; scrolling is started by startAutoScroll below once the
            // owner is resumed, using the new interval.
            bannerView.reconfigure {
                autoPlay = false
                this.loopInterval = loopInterval.toLong()
            }
            @Suppress("UNCHECKED_CAST")
            (bannerView.getAdapter() as? DataListAdapter<BannerItem, RecyclerView.ViewHolder>)?.run {
                // Replacing the items rather than appending keeps adapter positions equal to
                // bannerData indexes, which the click and page callbacks rely on.
                items.clear()
                items.addAll(bannerData)
                notifyDataSetChanged()
            }
            bannerView.setOnPageChangeCallback(
                onPageChangeCallback(bannerData, data.getString("l_list_identity_key"))
            )

            // launchWhenResumed suspends until the owner is at least RESUMED, so a bind done while
            // paused starts scrolling only when the screen returns.
            mLifecycleOwner.lifecycleScope.launchWhenResumed {
                bannerView.startAutoScroll()
            }

        }

        // The ?: branch runs only when no title-bar view is attached, since every path of the let
        // block yields Unit; in that case the whole item is hidden.
        titleBarView?.let { topItemView ->
            if (galleryModel.titleBar == null) {
                // INVISIBLE, unlike GONE, keeps the title bar's space in the layout.
                topItemView.visibility = View.INVISIBLE
                return@let
            }
            val titleBar = galleryModel.titleBar!!
            topItemView.visibility = View.VISIBLE
            val layoutParams = topItemView.layoutParams
            // The height comes from the image's width and height and is set before any loading, so
            // the view is sized even when the URL is empty.
            layoutParams.height = AppUtils.calculateHeight(
                titleBar.imgWidth,
                titleBar.imgHeight,
                topItemView.context
            )
            if (titleBar.imgUrl.isNullOrEmpty()) {
                return@let
            }

            val transform = CenterCrop()
            val options = RequestOptions().transform(transform)

            Glide.with(topItemView)
                .load(titleBar.imgUrl)
                .apply(options)
                .into(topItemView)
        } ?: run {
            itemView?.setBackgroundResource(android.R.color.holo_blue_light)
            itemView?.visibility = View.GONE
        }
    }
}
