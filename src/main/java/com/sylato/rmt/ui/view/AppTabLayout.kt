package com.sylato.rmt.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R

/**
 * A TabLayout that reads an end inset from its styled attributes and adds it as end padding on the
 * inner tab strip. It also stops its parent from intercepting touches, so a scrolling parent
 * cannot take its gestures.
 */
class AppTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {
    private var contentInsetEnd = 0

    init {
        // Only the XML attributes are read here; defStyleAttr is not passed, so a theme default
        // style is not used for this value.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.AppTabLayout,
        )
        // index 0: the end inset attribute
        contentInsetEnd = a.getDimensionPixelSize(
            0,
            contentInsetEnd,
        )
        setContentInsetEnd(contentInsetEnd)
        a.recycle()
    }

    /**
     * Sets the amount of end inset applied to the tab strip.
     *
     * @param contentInsetEnd The new end inset length in pixels.
     */
    private fun setContentInsetEnd(contentInsetEnd: Int) {
        this.contentInsetEnd = contentInsetEnd
        setTabContentEndInternal(contentInsetEnd)
    }

    private fun setTabContentEndInternal(contentInsetEnd: Int) {
        // The first child is taken to be the tab strip; if it is not a LinearLayout, nothing
        // changes.
        val tabStrip = getChildAt(0)
        if (tabStrip !is LinearLayout) {
            return
        }
        val endExtra = if (tabMode == MODE_SCROLLABLE || tabMode == MODE_AUTO) {
            // The layout's own paddingEnd already counts toward the inset. For example, an inset
            // of 48px with paddingEnd 16px adds 32px, and a paddingEnd larger than the inset adds
            // 0.
            Math.max(0, contentInsetEnd - paddingEnd)
        } else {
            0
        }

        // The strip's top and bottom padding are set to zero; its start padding is kept.
        ViewCompat.setPaddingRelative(
            tabStrip, tabStrip.paddingStart, 0, endExtra, 0
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //Keep the parent from intercepting touch events
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
