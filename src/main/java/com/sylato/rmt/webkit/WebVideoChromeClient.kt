/*
 * Moves a page's full-screen video view into a separate container. Showing adds the view, requests
 * landscape once, disables vertical scrolling and hides the web view. Hiding reverses this,
 * notifies the page's callback, requests portrait and re-enables scrolling after a delay.
 * isVideoFullscreen gates both paths so each runs once per show.
 */
package com.sylato.rmt.webkit

import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

class WebVideoChromeClient(private var mWebView: WebView, private var mWebVideoView: FrameLayout) : WebChromeClient() {

    private var mCallback: CustomViewCallback? = null

    var isVideoFullscreen: Boolean = false
        private set

    /**
     * Defaults to a no-op until a delegate assigns it.
     */
    var onOrientationChangeListener: ((Int) -> Unit) = {}

    private fun requestScreenLandscape() {
        // onShowCustomView adds the view first, so the child count check only fails when nothing
        // was added.
        if (isVideoFullscreen || mWebVideoView.childCount <= 0) return
        isVideoFullscreen = true
        onOrientationChangeListener.invoke(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    private fun requestScreenPortrait() {
        onOrientationChangeListener.invoke(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    fun destory() {
        mCallback = null
    }

    override fun onHideCustomView() {
        // Ignored unless a show switched to full screen, so repeated back presses do nothing.
        if (!isVideoFullscreen) return

        if (mCallback != null) {
            mCallback!!.onCustomViewHidden()
            mCallback = null
        }
        mWebView.visibility = View.VISIBLE
        mWebVideoView.removeAllViews()
        mWebVideoView.visibility = View.GONE
        requestScreenPortrait()
        // Vertical scrolling is re-enabled only after 500 ms, not immediately.
        mWebView.postDelayed({ (mWebView as? AppBaseWebView)?.setScrollYEnable(true) }, 500)
        isVideoFullscreen = false
        super.onHideCustomView()
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        mCallback = callback
        mWebVideoView.addView(view)
        requestScreenLandscape()
        (mWebView as? AppBaseWebView)?.setScrollYEnable(false)
        mWebView.visibility = View.INVISIBLE
        mWebVideoView.visibility = View.VISIBLE
        super.onShowCustomView(view, callback)
    }

}
