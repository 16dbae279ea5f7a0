/*
 * Shows one page in a web view, taking the URL and an optional title from the fragment's
 * arguments. Once the view exists, the fragment observes the host activity's lifecycle so the page
 * is told before destruction. It also hooks a video delegate to a full-screen placeholder and
 * drives a progress bar from load callbacks. Pause and resume are forwarded to the web view, and
 * the observer is removed again in onDestroyView.
 */
package com.sylato.rmt.webkit

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.log2.AppUtils
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentBrowserBinding

class BrowserFragment : BaseFragment(), LifecycleObserver {

    /**
     * Assigned in onCreateView; every later callback, including the lifecycle observer, assumes it
     * is set.
     */
    private lateinit var mBinding: FragmentBrowserBinding
    private val mVideoWebViewDelegate = VideoWebViewDelegate()

    /**
     * Read once in onViewCreated; when no URL argument was given it is null and nothing is loaded.
     */
    private val loadUrl: String?
        get() {
            return arguments?.getString(ARG_LOAD_URL_KEY)?.let { loadUrl ->
                AppUtils.logMessage(msg = "getLoadUrl: " + loadUrl)
                loadUrl
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentBrowserBinding.inflate(inflater, container, false)
        mBinding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Pairs with the addObserver in onViewCreated, so the activity stops calling into this
        // fragment once its view is gone.
        activity?.lifecycle?.removeObserver(this)
        super.onDestroyView()
    }

    /** Observed after the web view's own observer, so told before that one destroys the web view. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() = mBinding.browserWebView.callDestroyJs()

    override fun onPause() {
        super.onPause()
        mBinding.browserWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.browserWebView.onResume()
        // The page script is notified only after the web view itself has resumed.
        mBinding.browserWebView.callResumeJs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.lifecycle?.addObserver(this)
        activity?.run {
            // Tapping anywhere on the toolbar closes the whole activity, not just this fragment.
            mBinding.browserToolbar.setOnClickListener {
                finish()
            }
            arguments?.getString(ARG_LOAD_TITLE_KEY)?.let { title ->
                mBinding.browserTitle.text = title
            }
            AppUtils.logMessage(msg = "AppWebCommunicator BrowserFragment setTitle in ")
        }
        // The bar stays hidden until a progress callback below 100 arrives.
        mBinding.browserLoadingBar.visibility = View.GONE
        activity?.apply {
            mVideoWebViewDelegate.init(this, mBinding.browserFullVideoPlaceholder)
            mVideoWebViewDelegate.attachWebView(mBinding.browserWebView)
        }
        loadUrl?.run {
            val onProgress = { newProgress: Int ->
                if (newProgress == 100) {
                    mBinding.browserLoadingBar.visibility = View.GONE
                } else {
                    mBinding.browserLoadingBar.visibility = View.VISIBLE
                    // The animated setProgress overload exists only from API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mBinding.browserLoadingBar.setProgress(newProgress, true)
                    } else {
                        mBinding.browserLoadingBar.progress = newProgress
                    }
                }
            }
            val onError = { errorCode: Int?, description: String?, requestUrl: String? ->
                AppUtils.logMessage(msg = "BrowserFragment errorCode: " + errorCode + " - description: " + description + " - requestUrl:" + requestUrl)
                mBinding.browserLoadingBar.visibility = View.GONE
            }
            mBinding.browserWebView.loadUrl(this, onProgress, error = onError)
        }
    }

    companion object {

        const val ARG_LOAD_URL_KEY = "arg_load_url_key"
        const val ARG_LOAD_TITLE_KEY = "arg_load_title_key"

        fun newBrowserFragment(extras: Bundle): BrowserFragment {
            val fragment = BrowserFragment()
            try {
                // A freshly constructed fragment has no arguments, so a new Bundle is normally
                // used here.
                val arguments = fragment.arguments ?: Bundle()
                AppUtils.logMessage(msg = "BrowserFragment extras: " + extras)
                arguments.putAll(extras)
                fragment.arguments = arguments
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return fragment
        }
    }
}
