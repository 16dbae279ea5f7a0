/*
 * Shows a banner row with a horizontally scrolling, snapping gallery of video items and a
 * title-bar image. The constructor sets up the inner RecyclerView with a horizontal layout
 * manager, the gallery snap helper, an item decoration and the adapter. It also moves the title
 * bar's start margin to match the gallery's inset. On each bind, the outer position goes to the
 * adapter before the gallery list is replaced through the Notifier. The title bar is then shown,
 * sized and loaded from its model, or hidden when there is no model.
 */
package com.sylato.rmt.ui.viewholder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemBannerFocusNewsLeftBinding
import com.sylato.rmt.repository.TitleBarModel
import com.bumptech.glide.Glide
import app.log2.AppUtils
import sylato.banner.widget.HorizontalGallerySnapHelper
import sylato.banner.widget.HorizontalRvItemDecoration

class VideoBannerMultiLeftView(parent: ViewGroup, context: Context = parent.context) :
    ViewBindingViewHolder<ItemBannerFocusNewsLeftBinding>(ItemBannerFocusNewsLeftBinding.inflate(LayoutInflater.from(context), parent, false)) {

    private val mAdapter = VideoBannerFocusAdapter()
    private val mNotifier = VideoBannerFocusAdapter.Notifier(mAdapter)

    private val mLinearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val mSnapHelper = HorizontalGallerySnapHelper()

    init {
        val spaceWidth = context.resources.getDimensionPixelOffset(R.dimen.item_gallery_video_focus_margin)
        val revealWidth = context.resources.getDimensionPixelOffset(R.dimen.item_gallery_video_focus_left_reveal_width)
        binding.normalArticleBannerView.apply {
            layoutManager = mLinearLayoutManager
            overScrollMode = View.OVER_SCROLL_NEVER
            // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so that
            // listener is cleared first, and runCatching keeps any failure from stopping the
            // decoration and adapter setup below.
            runCatching {
                // clear any existing fling listener so the snap helper can attach
                onFlingListener = null
                mSnapHelper.attachToRecyclerView(this)
                mSnapHelper.offset = revealWidth
            }
            addItemDecoration(HorizontalRvItemDecoration(revealWidth, spaceWidth))
            adapter = mAdapter
        }

        binding.normalArticleBannerTitleBar.layoutParams.let {
            if (it is MarginLayoutParams) {
                it
            } else {
                null
            }
        }?.let {
            val topMargin = it.topMargin
            val marginEnd = it.marginEnd
            val bottomMargin = it.bottomMargin
            // The start margin is the gap plus the reveal width, so 8 px and 24 px give 32 px; the
            // other three margins are written back with their own values.
            it.marginStart = spaceWidth + revealWidth
            it.topMargin = topMargin
            it.marginEnd = marginEnd
            it.bottomMargin = bottomMargin
        }
    }

    override fun onBind(params: Bundle) {
        // This is set before the data is replaced, so holders bound after the refresh copy this
        // row's position.
        mAdapter.parentPosition = adapterPosition
        binding.normalArticleBannerView.apply {
            val galleryItems = params.getParcelableArrayList<Bundle>("pa_article_gallery_list_key")
            // A missing gallery list leaves the adapter's current items in place.
            galleryItems?.let {
                mNotifier.replaceData(it)
            }
        }

        binding.normalArticleBannerTitleBar.apply {
            val model = params.getParcelable<TitleBarModel>("p_article_title_bar_obj_key")
            if(model == null) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE

            layoutParams.height = AppUtils.calcImageHeight(model.imgWidth, model.imgHeight, context)
            // The image is requested only for a non-empty URL and is center-cropped into the
            // height computed above.
            if(!model.imgUrl.isNullOrEmpty()) {
                val options: RequestOptions = RequestOptions()
                    .transform(CenterCrop())
                Glide.with(this).load(model.imgUrl).apply(options).into(this)
            }
        }
    }
}
