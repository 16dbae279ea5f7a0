package support.swipe.back

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import swipe.back.insets.InsetsInterceptor

/**
 * Hands the window insets a view receives to an [InsetsInterceptor].
 */
object InsetsDispatcher {

    /** Told of each window insets the intercepting layout receives. */
    interface OnInsetsListener {
        fun onApplyInsets(view: View, compat: WindowInsetsCompat)
    }

    /**
     * From now on [view]'s window insets go to [interceptor] first; insets it handles are
     * consumed, the others applied by the view as usual.
     */
    @JvmStatic
    fun dispatchTo(view: View, interceptor: InsetsInterceptor) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (interceptor is SwipeBackHelper) interceptor.lastInsets = insets
            if (interceptor.interceptInsets(Rect(bars.left, bars.top, bars.right, bars.bottom), v)) {
                WindowInsetsCompat.CONSUMED
            } else {
                ViewCompat.onApplyWindowInsets(v, insets)
            }
        }
        ViewCompat.requestApplyInsets(view)
    }
}
