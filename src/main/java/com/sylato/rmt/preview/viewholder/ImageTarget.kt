/*
 * Glide target that takes a downloaded image file and shows it in a SubsamplingScaleImageView by
 * its path, with no preview image, starting at scale 0 with its center at (0, 0) and
 * PreviewLImageViewHolder.DEFAULT_FLAG as the orientation.
 */
package com.sylato.rmt.preview.viewholder

import android.graphics.PointF
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

class ImageTarget(
    private val imageView: SubsamplingScaleImageView
) : SimpleTarget<File>(){

    override fun onResourceReady(resource: File, transition: Transition<in File>?) = resource.let {
        imageView.setImage(
            ImageSource.uri(resource.absolutePath), null, ImageViewState(
                0f, PointF(0f, 0f), PreviewLImageViewHolder.DEFAULT_FLAG)
        )
    }
}
