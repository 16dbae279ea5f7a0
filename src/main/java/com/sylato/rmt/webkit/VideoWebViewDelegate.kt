/*
 * Coordinates full-screen web video for one activity. init must run first: it stores the activity,
 * the full-screen container and an optional list, observes the activity lifecycle, installs a back
 * handler and builds a WebVideoClient. attachWebView then creates a WebVideoChromeClient bound to
 * the container and adds both clients to the web view. When the chrome client reports an
 * orientation, the list scroll position is saved or restored around the switch, window UI options
 * are reapplied, the orientation is requested and the value is forwarded. On destroy the clients
 * are removed from the web view's wrappers and the web view, container, activity and list
 * references are cleared.
 */
package com.sylato.rmt.webkit

import android.content.pm.ActivityInfo
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log2.AppUtils
import app.extension.view.core.bundle.BundleUtils
import shared.webkit.nested.clients.WebChromeClientWrapper as WrappedWebChromeClient
import shared.webkit.nested.clients.WebViewClientWrapper as WrappedWebViewClient

class VideoWebViewDelegate : LifecycleObserver {
    private var mFullScreenVideoLayout: FrameLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mWebView: AppBaseWebView? = null
    private var mWebVideoChromeClient: WebVideoChromeClient? = null
    private var mWebVideoClient: WebViewClient? = null
    private var mActivity: ComponentActivity? = null

    /**
     * Adapter position and top offset of the first visible list child, captured before landscape
     * and reapplied after returning to portrait.
     */
    private var mListLastOffset = 0
    private var mListLastPosition = 0

    var orientationChangeListener: ((Int) -> Unit)? = null

    /**
     * Starts at -1; each applyUiOptions call receives the previous result and its return value is
     * stored back, so the landscape and portrait calls chain through this field.
     */
    private var mUiOptions = -1

    private fun restoreNewsDetailListPosition() {
        // Restoring needs a LinearLayoutManager; with no list or another layout manager this does
        // nothing.
        val manager = mRecyclerView?.layoutManager as? LinearLayoutManager ?: return
        manager.scrollToPositionWithOffset(mListLastPosition, mListLastOffset)
    }

    private fun storeNewsDetailListPosition() {
        val manager = mRecyclerView?.layoutManager ?: return
        // Child 0 is the first attached view, whose top can be negative when partly scrolled off;
        // for example, top -40 at position 3 is later restored as scrollToPositionWithOffset(3,
        // -40).
        val view = manager.getChildAt(0) ?: return
        mListLastOffset = view.top
        mListLastPosition = manager.getPosition(view)
    }

    private val mOnOrientationChangeListener: (Int) -> Unit = { orientation ->
        when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                AppUtils.log(this.javaClass.simpleName, "OnOrientationChange:SCREEN_ORIENTATION_LANDSCAPE")
                // Saved before the orientation request so the values come from the portrait
                // layout.
                storeNewsDetailListPosition()
                mActivity?.window?.let {
                    mUiOptions = BundleUtils.applyUiOptions(it, mUiOptions)
                }
                mActivity?.requestedOrientation = orientation
                orientationChangeListener?.invoke(orientation)
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                AppUtils.log(this.javaClass.simpleName, "OnOrientationChange:SCREEN_ORIENTATION_PORTRAIT")
                mActivity?.window?.let {
                    mUiOptions = BundleUtils.applyUiOptions(it, mUiOptions)
                }
                mActivity?.requestedOrientation = orientation
                // Restored only after portrait is requested, so the offset applies to the portrait
                // layout.
                restoreNewsDetailListPosition()
                orientationChangeListener?.invoke(orientation)
            }
            else -> {
                // Any other value is only logged; orientation and the external listener are left
                // untouched.
                AppUtils.log(this.javaClass.simpleName, "UnSupport screen orientation value$orientation")
            }
        }
    }


    fun attachWebView(webView: AppBaseWebView) {
        // init must have run first; otherwise this logs with a trace and attaches nothing.
        if (mFullScreenVideoLayout == null) {
            AppUtils.logWithTrace(VideoWebViewDelegate::class.java.simpleName, "FullScreenVideoLayout can not be null, please init first!!")
            return
        }
        // Only the first web view is attached; later calls are ignored until onDestroy clears
        // mWebView.
        if (mWebView != null) {
            return
        }
        mWebView = webView
        mWebVideoChromeClient = WebVideoChromeClient(webView, mFullScreenVideoLayout!!)
            .also {
                it.onOrientationChangeListener = mOnOrientationChangeListener
                webView.addWrappedWebChromeClient(it)
            }
        // init creates mWebVideoClient together with the container, so it is set whenever the
        // check above passed.
        mWebVideoClient?.let {
            webView.addWrappedWebViewClient(it)
        }
    }

    @JvmOverloads
    fun init(
        activity: ComponentActivity,
        fullScreenVideoLayout: FrameLayout,
        recyclerView: RecyclerView? = null) {
        mActivity = activity
        mFullScreenVideoLayout = fullScreenVideoLayout
        mRecyclerView = recyclerView
        activity.lifecycle.addObserver(this)
        // The callback is always enabled and tied to the activity lifecycle: back closes
        // full-screen video if shown, otherwise it finishes the activity.
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (onBackPressed()) {
                    return
                } else {
                    activity.finish()
                }
            }
        })
        mWebVideoClient = WebVideoClient(activity, recyclerView)
    }

    /**
     * Returns true only when full-screen video was showing and a hide was requested.
     */
    private fun onBackPressed(): Boolean {
        var pressHandled = false
        if (isVideoFullscreen()) {
            mWebVideoChromeClient?.onHideCustomView()
            pressHandled = true
        }
        return pressHandled
    }

    fun isVideoFullscreen(): Boolean {
        return mWebVideoChromeClient?.isVideoFullscreen ?: false
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregister the video clients from the web view's wrapped clients
        if (mWebVideoChromeClient != null) {
            // The web view's current chrome client is read as the wrapper type, and this
            // delegate's client is removed from its client list.
            val ss: WrappedWebChromeClient? = mWebView?.webChromeClient
            mWebVideoChromeClient?.let { ss?.clients?.remove(it) }
            mWebVideoChromeClient?.destory()
        }
        if (mWebVideoClient != null) {
            val ss: WrappedWebViewClient? = mWebView?.webViewClient
            mWebVideoClient?.let { ss?.clients?.remove(it) }
        }
        mWebView = null
        mFullScreenVideoLayout = null
        mActivity = null
        mRecyclerView = null
    }
}
