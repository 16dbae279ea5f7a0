package support.swipe.back

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.log2.AppUtils
import swipe.back.insets.InsetsInterceptor

/**
 * Window insets of an immersive page: the status bar height goes to [insetView] (a view standing
 * in for the status bar at the top of the page), and every listener in [insetsListeners] is told
 * of the insets. [view] is the layout that received them.
 */
class SwipeBackHelper : InsetsInterceptor {

    var insetView: View? = null

    var insetsListeners: MutableList<InsetsDispatcher.OnInsetsListener>? = null

    var view: View? = null
        private set

    internal var lastInsets: WindowInsetsCompat? = null

    override fun interceptInsets(insets: Rect, view: View): Boolean {
        this.view = view
        insetView?.let { AppUtils.setInsetHeight(it, insets.top) }
        val compat = lastInsets ?: WindowInsetsCompat.Builder()
            .setSystemWindowInsets(androidx.core.graphics.Insets.of(insets.left, insets.top, insets.right, insets.bottom))
            .build()
        insetsListeners?.toList()?.forEach { it.onApplyInsets(view, compat) }
        return true
    }
}
