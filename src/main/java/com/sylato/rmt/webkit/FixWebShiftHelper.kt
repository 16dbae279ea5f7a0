/*
 * Holds a web view at its recorded vertical position while a custom view is shown.
 * onShowCustomView saves scrollY and sets the lock. During the lock, each scroll change scrolls
 * back to the saved value. onHideCustomView releases the lock after a delay.
 */
package com.sylato.rmt.webkit

import android.text.format.DateUtils
import android.view.View
import android.webkit.WebView
import app.log2.AppUtils

class FixWebShiftHelper(private val mTargetWebView: WebView) : View.OnScrollChangeListener {

    companion object {
        /**
         * Sentinel meaning that no position is recorded.
         */
        const val INVALID = Int.MIN_VALUE
    }

    private var mScrollYBeforeUnable: Int = INVALID
    private var mCanScrollY: Boolean = true

    init {
        mTargetWebView.setOnScrollChangeListener(this)
    }

    fun onShowCustomView() {
        mCanScrollY = false
        mScrollYBeforeUnable = mTargetWebView.scrollY
    }

    fun onHideCustomView() {
        // Half a second later the lock is cleared and the listener is detached, after which scroll
        // changes no longer reach this helper.
        mTargetWebView.postDelayed({
            mCanScrollY = true
            mScrollYBeforeUnable = INVALID
            mTargetWebView.setOnScrollChangeListener(null)
        }, DateUtils.SECOND_IN_MILLIS/2)
    }

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // 竖屏模式下使用这个 WebView 播放 CustomView 会导致 WebView 不停的以已知距离向下滚动
        // 简单判定下
        if (mScrollYBeforeUnable != INVALID && !mCanScrollY) {
            AppUtils.logMessage(msg = "in CustomView WebView unable scrollY --> oldScrollY: $oldScrollY mScrollYBeforeUnable:$mScrollYBeforeUnable")
            mTargetWebView.scrollTo(scrollX, mScrollYBeforeUnable)
        }
    }
}
