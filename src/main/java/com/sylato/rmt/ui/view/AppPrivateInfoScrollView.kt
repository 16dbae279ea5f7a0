/*
 * A ScrollView whose top edge never fades, because its top fading-edge strength is always zero.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 去掉 ScrollView 顶部的渐隐边缘
 */
class AppPrivateInfoScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.scrollViewStyle
) : ScrollView(context, attrs, defStyleAttr) {
    override fun getTopFadingEdgeStrength(): Float {
        return 0F
    }
}
