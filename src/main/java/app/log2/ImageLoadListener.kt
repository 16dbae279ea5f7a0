/*
 * Glide request listener that runs an optional callback on failure or on success. It then lets
 * Glide carry on with its normal handling of the result.
 */
package app.log2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
        private val failureCallback: (() -> Unit)?,
        private val successCallback: (() -> Unit)?) : RequestListener<Any> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        failureCallback?. let {
            it()
        }
        // Returning false tells Glide the event is not consumed, so the target still gets its own
        // onLoadFailed call.
        return false
    }

    override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        resource as Drawable?
        successCallback?. let {
            it()
        }
        // This also returns false, so the target still receives the resource after the callback
        // runs.
        return false
    }
}
