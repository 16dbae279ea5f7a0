package com.sylato.rmt.utils

import android.content.res.Resources

/**
 * dp to pixel conversion by the system display metrics.
 */
object DensityUtil {

    @JvmStatic
    fun dip2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
