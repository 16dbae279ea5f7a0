package com.sylato.rmt.ui.common

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sylato.rmt.utils.SYLATOFontManager

class AppBaseTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * All constructors lead here, so the line breaking and the font are set once for each way the
     * view is inflated.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE

        // The bold style from the XML or theme picks the matching font from SYLATOFontManager; the
        // view then uses that font.
        setBoldTypeface(typeface?.isBold == true)
    }

    fun setBoldTypeface(isBold: Boolean) {
        setTypeface(
            if (isBold)
                SYLATOFontManager.getInstance(context).boldFont
            else
                SYLATOFontManager.getInstance(context).normalFont
        )
    }
}
