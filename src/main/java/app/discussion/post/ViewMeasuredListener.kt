/*
 * Waits for a global layout that gives the view a positive measured width and height. It then
 * unregisters itself and logs the size, so it acts at most once.
 */
package app.discussion.post

import android.view.View
import android.view.ViewTreeObserver
import app.log2.printLog

class ViewMeasuredListener(val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // 取消监听
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.run {
                printLog(msg = "postItemVideoIv.afterMeasured: $width - $height")
            }
        }
    }
}
