/*
 * Binds a long image into a SubsamplingScaleImageView so that it can be zoomed and panned. After
 * it shows the spinner and attaches the listeners, it sets up the view's gestures and picks one of
 * two paths from the url. A web URL is downloaded to a file by Glide and passed on through
 * ImageTarget, and the request listener stops the spinner. Any other url is set on the view
 * directly.
 */
package com.sylato.rmt.preview.viewholder

import android.graphics.PointF
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import app.preview.listener.LImageClickListener
import app.preview.listener.LImageLongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.sylato.rmt.databinding.ItemPreviewLimageBinding
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import java.io.File

class PreviewLImageViewHolder(
    parent: ViewGroup,
    binding: ItemPreviewLimageBinding = ItemPreviewLimageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : ViewBindingViewHolder<ItemPreviewLimageBinding>(binding) {
    companion object {
        @JvmField val DEFAULT_FLAG = 0
    }

    override fun onBind(params: Bundle) {
        binding.loadingCycleV.let {
            it.visibility = View.VISIBLE
            it.start()
        }
        binding.itemScaleimage.apply {
            setOnClickListener(LImageClickListener.INSTANCE)
            setOnLongClickListener(LImageLongClickListener.INSTANCE)
        }
        val dto = params.getParcelable<ThumbnailPicModel>("p_item_key") ?: return
        val imageView: SubsamplingScaleImageView = binding.itemScaleimage
        // The gesture settings are applied again on every bind that has a model, and a double-tap
        // zoom takes 100 ms.
        imageView.isQuickScaleEnabled = true
        imageView.isZoomEnabled = true
        imageView.isPanEnabled = true
        imageView.setDoubleTapZoomDuration(100)
        imageView.setMinimumScaleType(2)
        imageView.setDoubleTapZoomDpi(2)
        // If either the WEB_URL pattern or URLUtil.isValidUrl accepts the url, it goes down the
        // download path. A null url is swapped for an empty string only for the pattern check.
        val isDefinedAPI = Patterns.WEB_URL.matcher(dto.url ?: "").matches()

        if (isDefinedAPI || URLUtil.isValidUrl(dto.url)) {
            // download() fetches the image into a file instead of decoding a Drawable, because
            // ImageTarget hands a file path to the scale view.
            Glide.with(imageView.context)
                .download(dto.url)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.loadingCycleV.let {
                            it.visibility = View.GONE
                            it.stop()
                        }
                        // Returning false keeps Glide's default failure handling after the spinner
                        // is hidden.
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.loadingCycleV.let {
                            it.visibility = View.GONE
                            it.stop()
                        }
                        // Returning false lets Glide still deliver the file to ImageTarget, which
                        // sets the image on the view.
                        return false
                    }

                })
                .into(ImageTarget(imageView))
            // Returning here keeps the direct setImage below from also running.
            return
        }
        // For anything that is not a web URL, the url string goes straight to ImageSource.uri. It
        // starts at scale 0 with the center at the origin. No Glide callback runs on this path, so
        // the spinner is hidden here directly.
        imageView.setImage(
            ImageSource.uri(dto.url ?: ""), null, ImageViewState(
                0f, PointF(0f, 0f), DEFAULT_FLAG
            )
        )
        binding.loadingCycleV.let {
            it.visibility = View.GONE
            it.stop()
        }
    }
}
