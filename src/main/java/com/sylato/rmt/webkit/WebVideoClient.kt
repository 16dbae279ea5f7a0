package com.sylato.rmt.webkit

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView

/**
 * Web client of a page with video that sits in a list: once the page has loaded, the list is laid
 * out again so the web row takes the page's height (the video frames included). Nothing happens
 * after the activity is finishing.
 */
class WebVideoClient(private val activity: Activity, private val recyclerView: RecyclerView?) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (activity.isFinishing) return
        recyclerView?.post { recyclerView.requestLayout() }
    }
}
