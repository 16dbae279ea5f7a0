/*
 * A DefaultBannerAdapter that hides the main title and the subtitle view on every banner page, and
 * leaves image loading, title margin, corner radius and ratio handling to the base class.
 */
package com.sylato.rmt.interest

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.banner.BannerItem
import sylato.banner.adapter.DefaultBannerAdapter

class InterestBannerAdapter(
    imageLoader: (ImageView, String) -> Unit,
    titleMarginBottom: Int,
    viewRadius: Int,
    bannerRatio: String
) : DefaultBannerAdapter(imageLoader, titleMarginBottom, viewRadius, bannerRatio) {
    override fun bindSubTitle(iBannerEntity: BannerItem, tv: TextView) {
        tv.visibility = View.GONE
    }

    override fun bindMainTitle(iBannerEntity: BannerItem, tv: TextView) {
        tv.visibility = View.GONE
    }
}
