/*
 * A FrameLayout that keeps the listener passed to setOnClickListener in clickListener, while the
 * framework receives a PlayButtonClickListener built around this layout, so clicks reach the
 * stored listener only through that wrapper.
 */
package com.sylato.rmt.detail.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.comment.ui.action.PlayButtonClickListener
import java.util.LinkedList

class PlayBtnFrameLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyle: Int = DEFAULT_STYLE) :
    FrameLayout(context, attrs, defStyle) {
    @JvmField
    var clickListener: OnClickListener? = null

    // Even a null newListener still installs the wrapper, so the view is made clickable either
    // way.
    override fun setOnClickListener(newListener: OnClickListener?) {
        clickListener = newListener
        val listener = PlayButtonClickListener(this)
        super.setOnClickListener(listener)
    }

    @JvmField
    var clickCallbacks = LinkedList<(View) -> Unit>()
    companion object {
        const val DEFAULT_STYLE = 0
    }

}
