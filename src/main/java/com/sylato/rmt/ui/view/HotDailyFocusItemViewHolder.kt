/*
 * Binds one gallery card into a RecyclerView row showing a banner image, a shade over it and a
 * bold title. The constructor works out the banner size once from the screen width and applies it
 * to the banner, the shade and the title width. setItemValue then loads the promotion image at
 * that size, tags the row with the model's pk, sets the edge margins and wires a click that posts
 * the card's open info on an event bus key. It must run on every bind, because it replaces the
 * listener and margins left by the previous item.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions as GlideOptions
import com.bumptech.glide.Glide
import com.szpmc.rmt.R
import com.sylato.rmt.repository.GalleryModel
import com.sylato.rmt.ui.TopCenterCropTransformation
import common.bus.EventBus
import com.sylato.rmt.utils.SYLATOFontManager


class HotDailyFocusItemViewHolder(private val mContext: Context, private val mRootView: View) : RecyclerView.ViewHolder(mRootView) {

    private val mBannerImageView: ImageView
    private val mShadeView: View
    private var mBannerScaleWidth: Int = 0
    private var mBannerScaleHeight: Int = 0
    private val mDailyTitleView: BaseTextView
    private val mDailySubTitleView: TextView
    /**
     * Holds the last non-null model given to setItemValue; the click listener uses its own
     * captured model, not this field.
     */
    private var mHotDailyCardModel: GalleryModel? = null

    init {
        mBannerImageView = mRootView.findViewById<ImageView>(R.id.normalArticleBannerImage)!!
        mShadeView = mRootView.findViewById<View>(R.id.normalArticleBannerImageShade)!!
        // Sizes are fixed once per holder. For a 1000 px wide screen the width is 1000 ×
        // 0.79444444 = 794.44, truncated to 794, and the height is 794 / 2.3833334 ≈ 333.1,
        // truncated to 333.
        val screenWidth = mContext.resources.displayMetrics.widthPixels
        mBannerScaleWidth = (screenWidth * ROOT_VIEW_WIDTH_SCALE).toInt()
        mBannerScaleHeight = (mBannerScaleWidth / ROOT_VIEW_HEIGHT_SCALE).toInt()
        var lp = mBannerImageView.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = mBannerScaleHeight
        lp.width = mBannerScaleWidth
        // The shade gets the same size as the banner so that it covers it exactly.
        lp = mShadeView.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = mBannerScaleHeight
        lp.width = mBannerScaleWidth
        mDailyTitleView = mRootView.findViewById<BaseTextView>(R.id.normalArticleBannerTitle)!!
        // The title is given the banner width, so it lines up with the image above it.
        lp = mDailyTitleView.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = mBannerScaleWidth
        val boldFont = SYLATOFontManager.getInstance(mContext).boldFont
        mDailyTitleView.typeface = boldFont
        mDailySubTitleView = mRootView.findViewById<TextView>(R.id.normalArticleBannerSubTitle)!!
    }

    /**
     * Glide's override takes width then height, so the swapped parameter order here is undone in
     * the call. The image is decoded at exactly the banner size and then passed through
     * TopCenterCropTransformation.
     */
    private fun loadImage(imageView: ImageView, imgUrl: String?, overHeight: Int, overWidth: Int) {
        val options = GlideOptions().transform(TopCenterCropTransformation())
        Glide.with(imageView)
                .load(imgUrl)
                .override(overWidth, overHeight)
                .apply(options)
                .into(imageView)
    }

    fun setItemValue(context: Context, hotDailyCardModel: GalleryModel?,
                     onClickKey: String?, isStart: Boolean, isEnd: Boolean) {
        // A null model returns without touching any view, margin or listener.
        if (hotDailyCardModel != null) {
            mHotDailyCardModel = hotDailyCardModel
            mRootView.tag = hotDailyCardModel.pk
            mDailyTitleView.text = hotDailyCardModel.title

            val listCover = hotDailyCardModel.promotionImg
            loadImage(mBannerImageView, listCover, mBannerScaleHeight, mBannerScaleWidth)
            // The listener captures the model from this bind. It posts a Bundle holding the open
            // info and its type on the channel named by onClickKey. When the model has no open
            // info, a click does nothing.
            mRootView.setOnClickListener { v ->
                val beans = hotDailyCardModel.openInfoModel
                if (beans != null) {
                    val extras = Bundle();
                    extras.putParcelable("p_article_open_info", beans);
                    extras.putString("p_article_item_type", beans.type)
                    EventBus.with(onClickKey!!)
                            .postValue(extras)
                }
            }
            val itemMarginFirst = mContext.resources.getDimensionPixelOffset(R.dimen.daily_focus_img_margin_left_first)
            val itemMarginMiddle = mContext.resources.getDimensionPixelOffset(R.dimen.daily_focus_img_margin_left)
            val itemMarginLast = mContext.resources.getDimensionPixelOffset(R.dimen.daily_focus_img_margin_left_last)
            val itemRightMargin = mContext.resources.getDimensionPixelOffset(R.dimen.daily_focus_img_margin_right)
            // The first item gets the first left margin and the last item gets the last right
            // margin. An item that is both first and last gets both, and middle items get the
            // regular pair.
            val lp = mRootView.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = if (isStart) itemMarginFirst else itemMarginMiddle
            lp.rightMargin = if (isEnd) itemMarginLast else itemRightMargin
        }
    }

    companion object {
        private val ROOT_VIEW_WIDTH_SCALE = 0.79444444f
        private val ROOT_VIEW_HEIGHT_SCALE = 2.3833334f
    }

}
