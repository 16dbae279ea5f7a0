/*
 * Hosts web pages inside the app, exposes a JavaScript bridge that page scripts call with command
 * strings, and reports page-load progress to callers. The init block configures settings,
 * registers the bridge and installs two wrapper clients; other methods append further
 * WebViewClient and WebChromeClient objects to the wrappers' clients lists. Loads record pageUrl,
 * and the bridge's call checks it before AppWebCommunicator parses the parameters and hands each
 * command to handleJsCommand, which starts activities, posts events or updates touch areas. The
 * two atomic flags carry a callback-based load's state between its client and chrome callbacks,
 * while native-to-page calls go through evaluateJavascript.
 */
package com.sylato.rmt.webkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.authorized.AuthEvent
import app.core.base.utils.getHostFromUrl
import app.comment.ui.NewsDetailViewModelDelegate
import app.model.ContentType
import app.log2.WebLinkHandler
import app.log2.logDebug
import app.log2.logError
import app.event.observeEvent
import app.event.postEvent
import app.log2.AppUtils
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.interest.VideoActivity
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.preview.PreviewImageActivity
import com.sylato.rmt.publish.PublishPostActivity
import com.sylato.rmt.repository.AuthorizedModel
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.utils.ContentOpenHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import shared.webkit.nested.clients.WebChromeClientWrapper
import shared.webkit.nested.clients.WebViewClientWrapper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * JvmOverloads generates both the (Context) and (Context, AttributeSet) constructors, so the view
 * can be created in code or inflated from a layout.
 */
class AppBaseWebView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
        WebView(getFixedContext(context), attrs) {
    companion object{
        /**
         * Global object name page scripts use to reach AppJsInterface; destroy removes the
         * interface under the same name.
         */
        const val JS_INTERFACE_NAME = "BDClient"
        /**
         * These markers are matched with contains anywhere in a URL, so a link such as
         * "page?_rmt_target=out" is handed to the interceptor.
         */
        const val OPEN_INNER_BROWSER = "_rmt_target=new"
        const val OPEN_SYSTEM_BROWSER = "_rmt_target=out"

        /**
         * Runs while the superclass constructor argument is built, before any instance member
         * exists, which is why it lives in the companion; it currently returns the context it was
         * given.
         */
        private fun getFixedContext(context: Context): Context {
            var fixedContext = context
            // the configuration override is switched off
            if (false) {
                fixedContext = context.createConfigurationContext(Configuration())
            }
            return fixedContext
        }
    }
    // Makes destroy run its teardown once even when both the lifecycle observer and the owner call
    // it.
    private var isDestroy = false
    private var isPause = false
    // The page shown, read by the bridge's thread: only the app's own servers' pages may call it.
    @Volatile
    private var pageUrl: String? = null
    // True from the start of a callback-based loadUrl until complete fires; while it is true,
    // further callback-based loads are refused through mayBeCancel.
    private val isWaitedLoadResult = AtomicBoolean(false)
    // Reset to true at each callback-based load; an accepted main-frame error sets it false, which
    // blocks complete for that load.
    private val haveNotLoadError = AtomicBoolean(true)
    // Both wrappers are handed to WebView in init; their clients lists collect everything added by
    // addOverrideInterceptor, addWrappedWebViewClient, addWrappedWebChromeClient and loadUrl.
    private val nestedWebViewChrome = WebChromeClientWrapper()
    private val nestedWebViewClient = WebViewClientWrapper()
    private val appWebCommunicator by lazy { AppWebCommunicator() }
    private var mLifecycleObserver: LifecycleObserver? = null
    // Int.MIN_VALUE is the sentinel for "vertical scroll not locked"; any other value is the
    // scrollY to hold.
    private var mScrollYBeforeUnable: Int = Int.MIN_VALUE
    private var mCanScrollY: Boolean = true
    // Receives areas from the scrollSlide command; loadUrl(String) and reload clear its areas so
    // none carry over to the next page.
    val webTouchAreaDelegate: WebTouchAreaDelegate = WebTouchAreaDelegate(this)
    // Callers get the wrapper itself, never one of the clients added to it.
    override fun getWebViewClient(): WebViewClientWrapper = nestedWebViewClient
    override fun getWebChromeClient(): WebChromeClientWrapper = nestedWebViewChrome
    init {
        settings?.run {
            setJavaScriptEnabled(true)
            setMediaPlaybackRequiresUserGesture(false)
            setAllowFileAccess(true)
            setAllowFileAccessFromFileURLs(false)
            setAppCacheEnabled(true)
            databaseEnabled = true
            domStorageEnabled = true
            setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)

            setFadingEdgeLength(0)
            isVerticalFadingEdgeEnabled = false //去除上下渐变区
            isHorizontalScrollBarEnabled = false //去除飞梭滚动条
            isVerticalScrollBarEnabled = true
            // Keeps the system user agent and appends a fixed token, logging both strings.
            val sysUserAgent = userAgentString
            userAgentString = "$sysUserAgent /ZKRMT/1.0".also {
                logDebug(msg = "sysUserAgent:$sysUserAgent customUserAgent:$it")
            }
            WebView.setWebContentsDebuggingEnabled(false)
        }
        // Registered before any load so the first page can already reach the bridge.
        addJavascriptInterface(AppJsInterface(), JS_INTERFACE_NAME)
        // Added in init, so this interceptor client precedes every client appended later.
        addOverrideInterceptor(WebLinkHandler(this))
        setWebViewClient(nestedWebViewClient)
        setWebChromeClient(nestedWebViewChrome)
        overScrollMode = OVER_SCROLL_NEVER
        (context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Calls destroy, then unregisters this observer from the owner's lifecycle.
                destroy()
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    // Its JavascriptInterface method is invoked by WebView on a background thread, which is why
    // pageUrl is volatile.
    inner class AppJsInterface {

        /**
         * Subscribes to AuthEvent on the activity; only a Login event that carries an
         * AuthorizedModel runs the page callback named by jsDataParams and then, when refUrl is a
         * valid URL, reloads through the single-argument loadUrl.
         */
        private fun observerAuthForJs(fromActivity: ComponentActivity,
                                      jsDataParams: AppWebCommunicator.JsDataParams) {
            fromActivity.observeEvent<AuthEvent>(AuthEvent.eventKey) { event, receiveData ->
                if (event == AuthEvent.Login){
                    receiveData.getParcelable<AuthorizedModel>("p_authorized_data_key")?.let {
                        this@AppBaseWebView.evaluateJavascript(jsDataParams.getCallJsName(it)) {
                            logDebug(msg = "AppBaseWebView AppWebCommunicator evaluateJavascript $it")
                        }
                        jsDataParams.refUrl?.takeIf { URLUtil.isValidUrl(it) }?.let { url ->
                            logDebug(msg = "AppBaseWebView AppWebCommunicator loadUrl $url")
                            this@AppBaseWebView.loadUrl(url)
                        }
                    }
                }
            }
        }

        /**
         * Returns at once unless the context is a BaseActivity, so every command, navigateBack
         * included, is ignored in other hosts; unknown command names fall through the when without
         * effect.
         */
        private fun handleJsCommand(jsCmdType: String, bundle: Bundle?) {
            val activity = context as? BaseActivity ?: return
            // May be null; each branch decides whether it needs the parameters or passes nulls on.
            val jsDataParams: AppWebCommunicator.JsDataParams? = bundle?.getParcelable("p_js_params_data_key")
            when (jsCmdType) {
                "subscribeChange" -> {
                    // Posts a subscribe change with the flag that asks listeners to request the
                    // API again.
                    postEvent("s_global_subscribe_event_key", NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe,
                            Bundle().apply { putBoolean("b_is_need_request_api", true) })
                }
                "navigateBack" -> {
                    (context as? Activity)?.finish()
                }
                "openPage" -> {
                    // openPage needs both params and a url; without either it does nothing.
                    jsDataParams ?: return
                    val url = jsDataParams.url ?: return
                    activity.startActivity(BrowserActivity.newIntent(activity, url,jsDataParams.title))
                }
                "setTitle"->{
                    logDebug(msg = "AppWebCommunicator WebView JS_CMD_SET_BROWSER_TITLE in 0 ")
                    // Only a BrowserActivity host takes the title; in any other host the command
                    // only logs.
                    val browserActivity = context as? BrowserActivity
                    if (browserActivity != null && jsDataParams != null) {
                        logDebug(msg = "AppWebCommunicator WebView JS_CMD_SET_BROWSER_TITLE in ")
                        browserActivity.title = jsDataParams.title
                    }
                }
                "openInfo" -> {
                    // openParams may be null here; it is passed to the converter as is.
                    ContentOpenHelper.openContent(activity, AppUniversalContentConverter.convert(jsDataParams?.openParams))
                }
                "openLogin" -> {
                    jsDataParams ?: return
                    // The observer is registered before the login screen opens so the Login event
                    // it posts reaches this page.
                    observerAuthForJs(activity, jsDataParams)
                    activity.startActivity(Intent(activity, AuthorizedActivity::class.java))
                }
                "openUser" -> {
                    activity.startActivity(PersonalActActivity.createIntent(activity, jsDataParams?.uid))
                }
                "editClue" -> {
                    // Opens the report publishing screen through afterAuthorized's runWhenLogin
                    // callback.
                    activity.afterAuthorized(runWhenLogin = { activity.startActivity(PublishPostActivity.createIntent(activity, publishPostType = ContentType.REPORT_TYPE)) })
                }
                "playVideo" -> {
                    jsDataParams?.videoInfo?.let {
                        // A URL that Uri.parse rejects ends the command silently.
                        val uri = try {
                            Uri.parse(it.url)
                        } catch (e: Exception) {
                            return
                        }
                        VideoActivity.start(context,
                                uri,
                                videoType = AppUtils.getVideoFormat(it),
                                authorPic = jsDataParams?.jsAuthorObj?.authorPic,
                                authorName = jsDataParams?.jsAuthorObj?.name)
                    }
                }
                "previewImage" -> {
                    // Builds a one-item list and opens the preview at index 0.
                    arrayListOf<ThumbnailPicModel>().apply {
                        add(ThumbnailPicModel(null, jsDataParams?.url,
                                jsDataParams?.width,
                                jsDataParams?.height, null))
                    }.let {
                        activity.startActivity(PreviewImageActivity.newIntent(activity, it, 0, true))
                    }
                }
                "scrollSlide" -> {
                    jsDataParams ?: return
                    // a missing or negative bound clears the special touch area
                    val area = kotlin.run {
                        // Worked example at density 2: left "10", top "20", width "100", height
                        // "-1" give left 20, top 40, right 20+200=220 and bottom equal to this
                        // view's height.
                        val left = px(jsDataParams.left) ?: return@run null
                        val top = px(jsDataParams.top) ?: return@run null
                        val right = if (jsDataParams.width == "-1") width else
                            left + (px(jsDataParams.width) ?: return@run null)
                        val bottom = if (jsDataParams.height == "-1") height else
                            top + (px(jsDataParams.height) ?: return@run null)
                        WebViewSpecialTouchArea(left, top, right, bottom,
                                jsDataParams.disableVertically == true, jsDataParams.disableHorizontally == true)
                    }
                    // The action type from the page selects what the delegate does with the area,
                    // which may be null.
                    webTouchAreaDelegate.handleJsEvent(area, action = WebTouchAreaDelegate.Action.valueOfType(jsDataParams.type))

                }
            }
        }

        /**
         * Converts a dp string to pixels: "2" at density 2.75 gives 5.5, rounded to 6; negative or
         * non-numeric strings give null.
         */
        private fun px(value: String?): Int? {
            var pxValue = value?.toIntOrNull()
            if (pxValue != null) {
                if (pxValue < 0) pxValue = null
                if (pxValue != null) {
                    val ctxDensity = context.resources.displayMetrics.density
                    pxValue = (pxValue * ctxDensity).roundToInt()
                }
            }
            return pxValue
        }

        @JavascriptInterface
        fun call(params: String) = if (pageUrl?.toHttpUrlOrNull()?.let(::getHostFromUrl) != null)
            appWebCommunicator.parse(params, ::handleJsCommand)
        else AppWebCommunicator.AppWebkitResponseForJs.JsDefaultErrorObj

    }

    fun addWrappedWebViewClient(webViewClient: WebViewClient) {
        // Appends the client; it stays in the list until destroy clears it.
        logDebug("SimpleWeb", "----->loadUrl33333")
        nestedWebViewClient.clients.add(webViewClient)
    }

    fun addOverrideInterceptor(rmtTargetInterceptor: (target: String, WebView?, url: String) -> Boolean) {
        nestedWebViewClient.clients.add(object : WebViewClient() {
            // Stays false until the first onPageFinished, so an inner-browser link during the very
            // first load is not intercepted.
            var isCompleteFirstLoad = false
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Updated on every page start, including navigations the page makes itself, so the
                // bridge check follows the page actually shown.
                pageUrl = url
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isCompleteFirstLoad = true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url ?: return false
                // An interceptor result of true tells WebView the navigation is handled; the
                // system-browser marker is routed regardless of load state.
                return if (url.contains(OPEN_INNER_BROWSER) && isCompleteFirstLoad) {
                    rmtTargetInterceptor(OPEN_INNER_BROWSER, view, url)
                } else if (url.contains(OPEN_SYSTEM_BROWSER)) {
                    rmtTargetInterceptor(OPEN_SYSTEM_BROWSER, view, url)
                } else {
                    false
                }
            }
        })
    }

    fun addWrappedWebChromeClient(webChromeClient: WebChromeClient) {
        // Appends the chrome client; like web clients, it stays until destroy.
        logDebug("SimpleWeb", "----->loadUrl2222")
        nestedWebViewChrome.clients.add(webChromeClient)
    }

    // Callback-based load; error has no default, so Kotlin callers must always pass it.
    @JvmOverloads
    fun loadUrl(url: String,
                process: (progress: Int) -> Unit = {},
                complete: (realUrl: String) -> Unit = {},
                error: (errorCode: Int, msg: String?, url: String?) -> Unit,
                finished: (realUrl: String) -> Unit = {},
                mayBeCancel: (realUrl: String) -> Unit = {}
    ) {
        // While an earlier waited load is pending, the new url is not loaded and mayBeCancel gets
        // the current URL, or "" when there is none.
        if (isWaitedLoadResult.get()) return mayBeCancel(this.url.orEmpty())
        // Every call appends a new client pair; earlier pairs stay in the lists and keep receiving
        // callbacks.
        addWrappedWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val supportFullArg = request?.url?.toString() ?: ""
                logDebug("SimpleWeb", "----->shouldOverrideUrlLoading supportFullArg: $supportFullArg")
                // When completeUrl changes the request URL, the navigation is taken over and
                // loaded by the view instead of by WebView's default handling.
                val newSupportFullArg = supportFullArg.completeUrl()
                return if (newSupportFullArg != supportFullArg) {
                    view?.loadUrl(supportFullArg)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val supportFullArg = request?.url?.toString()
                logDebug("SimpleWeb", "----->shouldInterceptRequest supportFullArg:$supportFullArg")
                return super.shouldInterceptRequest(view, request)
            }

            @RequiresApi(23)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, rError: WebResourceError?) {
                super.onReceivedError(view, request, rError)
                logError("SimpleWeb", "----->onReceivedError code: ${rError?.errorCode} msg: ${rError?.description} url: ${request?.url?.toString()}")
                rError?.let {
                    // Only main-frame errors with a code above -11 are reported; subresource
                    // failures are logged but do not block complete.
                    if (it.errorCode > -11 && request?.isForMainFrame == true) {
                        error(it.errorCode, it.description.toString(), request?.url.toString())
                        haveNotLoadError.set(false)
                    }
                }
            }

            override fun onPageCommitVisible(view: WebView?, url: String) {
                super.onPageCommitVisible(view, url)
                logDebug("SimpleWeb", "----->onPageCommitVisible")
                // getAndSet clears the wait flag in one step, so if progress already fired
                // complete this callback does not fire it again.
                if (isWaitedLoadResult.getAndSet(false) && haveNotLoadError.get()) {
                    return complete(url)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                logDebug("SimpleWeb", "----->onPageStarted")
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                logError("SimpleWeb", "----->onReceivedError code: $errorCode msg: $description url: $failingUrl")
                // The legacy callback reports only codes -6 and -8; others are just logged.
                if (errorCode == -6 || errorCode == -8) {
                    error(errorCode, description, failingUrl)
                    haveNotLoadError.set(false)
                }
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                logDebug("SimpleWeb", "----->onPageFinished:$url")
                // Fires on every page finish the view sees, not only the one this call requested.
                finished(url)
            }
        })
        addWrappedWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                logDebug("SimpleWeb", "----->onProgressChanged:$newProgress")
                process(newProgress)
                // Example: progress 80 with no error while waiting fires complete and clears the
                // flag, so a later onPageCommitVisible finds it false.
                if (newProgress >= 75 && isWaitedLoadResult.get() && haveNotLoadError.get()) {
                    complete(url)
                    isWaitedLoadResult.set(false)
                }
            }

        })
        // Error state is reset before waiting starts, so callbacks from this load never read a
        // stale failure.
        haveNotLoadError.set(true)
        isWaitedLoadResult.set(true)
        logDebug("SimpleWeb", "----->loadUrl11111")
        val currentActivity = context ?: null
        // A need_login value of "Y" or "y" on a BrowserActivity host defers the load until
        // authorization; cancelling finishes the activity.
        if (currentActivity is BrowserActivity  && url.toHttpUrlOrNull()?.queryParameter("need_login")?.equals("Y",true) == true ){
            currentActivity.afterAuthorized(runWhenLogin = {
                logDebug(msg = "AppBaseWebView performAfterAuthorized onLogin ")
                pageUrl = url
                super.loadUrl(url.completeUrl())
            }, runWhenCancel = {
                logDebug(msg = "AppBaseWebView performAfterAuthorized onCancel ")
                currentActivity.finish()
            })
            // The early return keeps the page from loading before login completes; the wait flag
            // stays set meanwhile.
            return
        }
        pageUrl = url
        // Calls WebView's loadUrl directly, so this path does not clear the touch areas as the
        // single-argument override does.
        super.loadUrl(url.completeUrl())
    }

    // Reflects the last onPause/onResume call, starting false.
    fun isPause() = isPause

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        isPause = false
    }

    // Removes the bridge and empties both client lists before the platform destroy, so no callback
    // reaches the listeners afterwards.
    override fun destroy() {
        if (isDestroy) return
        isDestroy = true
        removeJavascriptInterface(JS_INTERFACE_NAME)
        nestedWebViewChrome.clients.clear()
        nestedWebViewClient.clients.clear()
        super.destroy()
    }

    // Asks the page's destroy lifecycle handler to run; the log text reads the same as the resume
    // call's.
    fun callDestroyJs() {
        evaluateJavascript(AppWebCommunicator.getDestroyLifecycleJsFunName()) {
            logDebug(msg = "run ResumeLifecycleJs: $it")
        }
    }

    fun callResumeJs() {
        evaluateJavascript(AppWebCommunicator.getResumeLifecycleJsFunName()) {
            logDebug(msg = "run ResumeLifecycleJs: $it")
        }
    }

    // Sends a videoHandle command with data such as {"autoplay":true,"index":2}.
    fun callVideoAutoPlayJs(isAutoPlayEnable: Boolean, videoIndex: Int) {
        val data = JSONObject().apply {
            put("autoplay", isAutoPlayEnable)
            put("index", videoIndex)
        }
        val cmd = AppWebCommunicator.createAppJsCommand("videoHandle", data)
        logDebug(msg = "callVideoAutoPlayJs:cmd: $cmd")
        evaluateJavascript(cmd) {
            logDebug(msg = "callVideoAutoPlayJs:result: $it")
        }
    }

    // Any failure, including a null result that JSONObject cannot parse, reports an empty list, so
    // callback is called exactly once.
    fun getVideoInfoJs(callback: (videos: List<Rect>) -> Unit) {
        val cmd = AppWebCommunicator.createAppJsCommand("getVideoPosition")
        logDebug(msg = "getVideoInfoJs:cmd: $cmd")
        evaluateJavascript(cmd) { jsResult: String? ->
            try {
                logDebug(msg = "getVideoInfoJs:result: $jsResult")
                // A result without a "data" object is parsed as an empty object instead of
                // failing.
                val jsResultData = JSONObject(jsResult).optJSONObject("data") ?: JSONObject()
                callback(AppWebCommunicator.parseVideoInfoData(jsResultData))
            } catch (t: Throwable) {
                logError(msg = t.toString())
                callback(emptyList())
            }
        }
    }

    // Every single-argument load clears touch areas and records pageUrl before WebView loads the
    // completed URL.
    override fun loadUrl(url: String) {
        this@AppBaseWebView.webTouchAreaDelegate.clearTouchableAreas()
        pageUrl = url
        super.loadUrl(url.completeUrl())
    }

    // Clears touch areas so regions reported by the old page do not apply after the reload.
    override fun reload() {
        this@AppBaseWebView.webTouchAreaDelegate.clearTouchableAreas()
        super.reload()
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        // While locked, each scroll change snaps back vertically and keeps the new horizontal
        // offset; for example, locked at 300 and dragged to 350 returns to 300.
        if (mScrollYBeforeUnable != Int.MIN_VALUE && !mCanScrollY) {
            logDebug(msg = "in CustomView WebView unable scrollY --> oldScrollY: $oldScrollY mScrollYBeforeUnable:$mScrollYBeforeUnable")
            scrollTo(scrollX, mScrollYBeforeUnable)
        }
    }

    // Disabling stores the current scrollY as the lock point; enabling restores the sentinel and
    // lets scrolling move freely.
    fun setScrollYEnable(enable: Boolean) {
        mCanScrollY = enable
        mScrollYBeforeUnable = if (enable) {
            Int.MIN_VALUE
        } else {
            scrollY
        }
    }
}
