/*
 * Glide listener for banner bitmap loads that logs both outcomes and runs the given callback only
 * once a bitmap is ready. Neither method consumes the event.
 */
package app.main

import android.graphics.Bitmap
import app.log2.AppUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BannerLoadListener(
    private val invoke: () -> Unit
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        AppUtils.log(null, "MainItemFragment loadBanner onLoadFailed: ${e?.message}")
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        AppUtils.log(null, "MainItemFragment loadBanner in onResourceReady")
        // The callback runs before Glide sets the bitmap on the target.
        invoke()
        return false
    }
}
