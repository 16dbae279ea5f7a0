/*
 * Glide target that shows a loaded drawable as a view's background rather than as image content.
 * Glide calls these hooks when a request finishes, fails or is cleared.
 */
package app.log2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundViewTarget(private val view: View) : CustomViewTarget<View, Drawable>(view) {
    /**
     * A failed load leaves the view's current background in place.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    /**
     * A cleared request replaces the old background with the placeholder.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = placeholder
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

}
