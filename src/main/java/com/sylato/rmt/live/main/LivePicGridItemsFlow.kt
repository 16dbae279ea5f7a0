/*
 * Configures a ConstraintLayout Flow helper as a picture grid with at most three items per row,
 * aligned wrapping, and one spacing dimension used for both gaps.
 */
package com.sylato.rmt.live.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import com.szpmc.rmt.R

class LivePicGridItemsFlow @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : Flow(context, attrs, defStyle) {
    init {
        setMaxElementsWrap(3)
        resources.getDimensionPixelSize(R.dimen.live_image_spacing).let {
            setVerticalGap(it)
            setHorizontalGap(it)
        }
        setWrapMode(WRAP_ALIGNED)
    }

    override fun addView(child: View?) {
        super.addView(child)
    }
}
