/*
 * Shows a web page whose URL comes from the fragment arguments, with a loading and error tip laid
 * over it. onCreateView builds both bindings, shows loading and wires the web client and refresh
 * listener, and onActivityCreated then starts the load. The nullable bindings are cleared in
 * onDestroyView, so each later use is null-checked.
 */
package com.sylato.rmt.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import app.log2.showError
import app.log2.showLoading
import app.main.ContentListener
import app.main.NewsWebLoadCallback
import app.main.NewsWebRefreshListener
import app.main.NewsWebViewClient
import com.sylato.rmt.databinding.FragmentNewsWebContainerBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

class NewsWebContainerFragment : Fragment(), ContentListener {

    var webBinding: FragmentNewsWebContainerBinding? = null
    var tipBinding: LayoutLoadingTip2Binding? = null

    /**
     * Reloads the page every time the content is shown again.
     */
    override fun onShow() {
        webBinding?.newsContainerWebView?.reload()
    }

    override fun onHide() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only http or https URLs pass; a missing argument or any other scheme shows the error tip
        // and skips loading.
        val url = arguments?.getString(URL_KEY)?.takeIf { URLUtil.isNetworkUrl(it) } ?: kotlin.run {
            tipBinding?.showError()
            return
        }
        // The error tip also appears when this chain yields null, as it does once the view binding
        // has been cleared.
        webBinding?.newsContainerWebView?.loadUrl(url, error = NewsWebLoadCallback) ?: kotlin.run {
            tipBinding?.showError()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootBinding = FragmentNewsWebContainerBinding.inflate(inflater, container, false).also {
            webBinding = it
        }
        val tipBinding: LayoutLoadingTip2Binding = LayoutLoadingTip2Binding.bind(rootBinding.root)
        // When arguments exist but hold no color, getInt returns -1, which as an ARGB int is
        // opaque white.
        arguments?.getInt(LOADING_BG_COLOR_KEY, -1)?.let {
            tipBinding.loadingContainer.setBackgroundColor(it)
        }
        tipBinding.showLoading()
        this.tipBinding = tipBinding

        rootBinding.newsContainerWebView.addWrappedWebViewClient(
            NewsWebViewClient(
                rootBinding,
                this@NewsWebContainerFragment
            )
        )
        rootBinding.newsContainerRefreshLL.setOnRefreshListener(NewsWebRefreshListener(this@NewsWebContainerFragment))

        return rootBinding.root
    }

    override fun onDestroyView() {
        // The web view is destroyed before its binding is dropped.
        webBinding?.let {
            it.newsContainerWebView.destroy()
            this@NewsWebContainerFragment.webBinding = null
        }
        super.onDestroyView()
        tipBinding = null
    }

    companion object {
        private const val URL_KEY = "s_list_api_url_key"
        private const val LOADING_BG_COLOR_KEY = "i_loading_bg_color_key"
    }

}
