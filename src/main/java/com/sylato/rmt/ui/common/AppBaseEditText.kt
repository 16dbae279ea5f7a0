/*
 * Edit text that can report taps on its right compound drawable to a listener. It does this before
 * normal touch handling runs, and the listener decides whether to consume the event. It also uses
 * the simple line-break strategy in every constructor.
 */
package com.sylato.rmt.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import app.log2.logD

class AppBaseEditText : AppCompatEditText {
    /**
     * Receives the drawable index, which is only ever DRAWABLE_RIGHT. It returns true to consume
     * the touch.
     */
    private var mDrawableClickListener: ((Int) -> Boolean)? = null

    companion object {
        /**
         * These indices match the order of the compoundDrawables array: left, top, right, bottom.
         */
        const val DRAWABLE_LEFT = 0
        const val DRAWABLE_TOP = 1
        const val DRAWABLE_RIGHT = 2
        const val DRAWABLE_BOTTOM = 3
    }

    constructor(context: Context) : super(context) {
        logD(msg = "AppEditText in --> init")
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        this.context.assets

        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        logD(msg = "AppEditText in --> init")
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        this.context.assets
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        logD(msg = "AppEditText in --> init")
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        this.context.assets
        init()
    }

    private fun init() {
        logD(msg = "AppEditText init()")
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        var hasHandled = false

        // Hit testing runs only when a listener is set.
        mDrawableClickListener?.let {
            var drawableRight: Drawable? = compoundDrawables.getOrNull(DRAWABLE_RIGHT)

            // The test happens only on ACTION_UP, so the down and move events still reach the
            // normal text handling.
            if (drawableRight != null && event?.action == MotionEvent.ACTION_UP) {

                val eventX = event.x.toInt()
                val eventY = event.y.toInt()
                val bounds = drawableRight.bounds

                logD(
                    msg = "in AppEditText DrawableClick eventX: $eventX eventY: $eventY \n" +
                            "bounds --> $bounds"
                )

                // The touch coordinates are local to the view, while the drawable bounds are the
                // drawable's own, usually starting at 0,0. The touch point is therefore moved by
                // the offset at which the right drawable is drawn before the hit test.
                val drawableLeft = width - paddingRight - bounds.width()
                // The drawable is vertically centred between the compound paddings, so its top is
                // the top padding plus half of the leftover height.
                val drawableTop = compoundPaddingTop +
                        (height - compoundPaddingTop - compoundPaddingBottom - bounds.height()) / 2
                if (bounds.contains(eventX - drawableLeft, eventY - drawableTop)) {
                    // The listener's result decides whether the event is consumed.
                    hasHandled = it.invoke(DRAWABLE_RIGHT)
                }
            }
        }

        // If the tap missed the drawable, or the listener returned false, the event goes on to the
        // default handling such as cursor placement and focus.
        if (!hasHandled) {
            return super.dispatchTouchEvent(event)
        }

        return true
    }

    fun setDrawableClickListener(drawableClickListener: (Int) -> Boolean) {
        mDrawableClickListener = drawableClickListener
    }
}
