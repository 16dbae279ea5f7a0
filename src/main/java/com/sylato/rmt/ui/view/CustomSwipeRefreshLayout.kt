/*
 * Swipe-to-refresh layout whose progress indicator is given the single color resource
 * swipe_refresh_arrow_color when it is constructed.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.szpmc.rmt.R

class CustomSwipeRefreshLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : SwipeRefreshLayout(context, attributeSet) {
    init {
        setColorSchemeResources(
                R.color.swipe_refresh_arrow_color
        )
    }
}
