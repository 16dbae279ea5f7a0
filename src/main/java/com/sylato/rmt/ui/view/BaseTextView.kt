/*
 * A TextView that, on every constructor path, uses the simple line-break strategy and the font
 * manager's normal typeface.
 */
package com.sylato.rmt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView
import com.sylato.rmt.utils.SYLATOFontManager

/**
 * 自定义的textview
 */

@SuppressLint("AppCompatCustomView")
open class BaseTextView : TextView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        initTypeface()
    }

    /**
     * Open so subclasses can pick another font, but it runs during construction, so an override
     * runs before that subclass's own property initializers.
     */
    open fun initTypeface() {
        val mNormalFont =
            SYLATOFontManager.getInstance(context)
                .normalFont
        typeface = mNormalFont
        invalidate()
    }
}
