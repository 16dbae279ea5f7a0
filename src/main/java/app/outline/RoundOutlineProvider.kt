/*
 * Clips a view to a rounded rectangle that covers its full current width and height, using the
 * corner radius fixed at construction.
 */
package app.outline

import android.annotation.TargetApi
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(Rect(0, 0, view.width, view.height), radius)
    }

}
