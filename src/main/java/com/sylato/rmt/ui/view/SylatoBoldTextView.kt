package com.sylato.rmt.ui.view

import android.content.Context
import android.util.AttributeSet
import com.sylato.rmt.utils.SYLATOFontManager

/**
 * Uses the bold font from SYLATOFontManager instead of the typeface chosen by SylatoTextView.
 */
class SylatoBoldTextView : SylatoTextView {
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)
    constructor(context : Context, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle)
    constructor(context : Context) : this(context, null)
    /**
     * Redraws at once, because this runs on attach after the text may already be laid out.
     */
    override fun initTypeface() {
        typeface = SYLATOFontManager.getInstance(context).boldFont
        invalidate()
    }
}
