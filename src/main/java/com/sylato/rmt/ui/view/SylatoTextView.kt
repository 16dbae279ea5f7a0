/*
 * Sets the typeface whenever the view is attached to a window, by calling the overridable
 * initTypeface after the base attach work, so subclasses such as SylatoBoldTextView choose the
 * font.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.util.AttributeSet

open class SylatoTextView : BaseTextView {
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)
    constructor(context : Context, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle)
    constructor(context : Context) : this(context, null)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initTypeface()
    }
}
