/*
 * Shows a topic banner image with a title and blurs it as the list scrolls. onBind loads the image
 * through a shade overlay and a center crop and binds a BlurringView to it. onScrolled turns the
 * scroll offset into a blur radius and a fade. The current radius is kept in mCurrentBlurRadius so
 * that a rebind restores the same blur, and onDestroy unbinds the blur view.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log2.AppUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemTopicBannerBinding
import com.sylato.rmt.ui.help.ImageShadeTransformation
import com.sylato.rmt.ui.view.BlurringView

class BannerViewHolder(parent: ViewGroup, val gradientOffset: Int? =null) :
    ViewBindingViewHolder<ItemTopicBannerBinding>(
        ItemTopicBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {

    private var mCurrentBlurRadius = 0

    private fun setBlurringViewBlurRadius(blurRadius: Float) {
        // A radius below 1, such as 0 at the top of the list, hides the blur view instead of
        // blurring by nothing.
        if (blurRadius in 1.0..MAX_BLUR_RADIUS) {
            binding.bannerImageBlurringView.visibility = View.VISIBLE
            binding.bannerImageBlurringView.setBlurRadius(blurRadius)
        } else {
            binding.bannerImageBlurringView.visibility = View.INVISIBLE
        }
    }

    override fun onBind(params: Bundle) {
        binding.bannerTitle.text = params.getString("topic_banner_title_key")
        binding.bannerImageBlurringView.bindBlurredView(binding.bannerImage)
        // Reapplies the radius last set by scrolling, so a rebound holder matches the current
        // scroll position.
        setBlurringViewBlurRadius(mCurrentBlurRadius.toFloat())
        // Without a URL no image is loaded, though the title and blur are already set.
        val url = params.getString("topic_banner_url_key") ?: return
        val context = itemView.context
        val bannerShadeDrawable = R.drawable.article_image_dim
        val multiTransformation = MultiTransformation(
                ImageShadeTransformation(
                        context.resources,
                        bannerShadeDrawable
                ), CenterCrop()
        )
        val options = RequestOptions().transform(multiTransformation)

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(binding.bannerImage)
    }

    fun onDestroy() {
        binding.bannerImageBlurringView.unbindBlurredView()
    }

    fun onScrolled(offsetY: Int) {
        // gradientOffset, when given, fixes the fade distance; otherwise the image's measured
        // height is used, which stays 0 until layout.
        val gradientViewHeight = gradientOffset ?: binding.bannerImage.measuredHeight

        // Past the fade distance nothing changes, so the last blur and alpha values stay in place.
        if (offsetY <= gradientViewHeight) {
            val alpha = offsetY.toFloat() / gradientViewHeight
            // For example, a height of 400 and offsetY of 200 give alpha 0.5 and radius 12, since
            // 12.5 is truncated.
            val blurRadius = (MAX_BLUR_RADIUS * alpha).toInt()
            // Updates run only when the integer radius changes, so scroll steps that stay within
            // one radius also leave the alpha values unchanged.
            if (mCurrentBlurRadius != blurRadius) {
                AppUtils.printLog("blurRadius=$blurRadius")
                mCurrentBlurRadius = blurRadius
                setBlurringViewBlurRadius(blurRadius.toFloat())
                binding.bannerImageBlurringView.setOverlayColor(BlurringView.DEFAULT_OVERLAY_COLOR, alpha)
                // The icon and title fade out as the blur grows, reaching 0 at the full fade
                // distance.
                binding.bannerIcon.alpha = 1 - alpha
                binding.bannerTitle.alpha = 1 - alpha
            }
        }
    }

    companion object {
        private const val MAX_BLUR_RADIUS = 25.0
    }
}
