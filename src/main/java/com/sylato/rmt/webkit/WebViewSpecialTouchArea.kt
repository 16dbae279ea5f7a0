package com.sylato.rmt.webkit

/**
 * A rectangle of the page (in view pixels, right and bottom exclusive) where the page itself takes
 * vertical and/or horizontal drags, so the web view's container must not scroll for them.
 */
data class WebViewSpecialTouchArea(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    private val disableVertically: Boolean,
    private val disableHorizontally: Boolean
) {
    fun contains(x: Int, y: Int): Boolean = x >= left && x < right && y >= top && y < bottom

    fun isDisableScrollVertically(): Boolean = disableVertically

    fun isDisableScrollHorizontally(): Boolean = disableHorizontally
}
