/*
 * WriteOffActivity shows the account write-off page. It loads a URL from the intent into a WebView
 * behind a loading tip, and an invalid URL or a load error shows an error tip whose retry runs the
 * load again. The back, cancel and confirm buttons use listeners that receive the activity.
 * setButtonState sets the confirm button's text, spinner and whether it responds to clicks.
 * onCreate must inflate the binding before anything else touches the views.
 */
package com.sylato.rmt.settings

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.annotation.StringRes
import app.log2.hideLoading
import app.log2.log
import app.log2.setTopToBottomConstraint
import app.log2.showErrorWithRetry
import app.log2.showLoading
import app.settings.WriteOffCancelListener
import app.settings.WriteOffCloseListener
import app.settings.WriteOffConfirmListener
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityWriteOffBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding

class WriteOffActivity : BaseActivity() {

    val viewModel by viewModels<WriteOffViewModel>()
    private lateinit var mWriteOffBinding: ActivityWriteOffBinding

    /**
     * Logs a fixed message and ignores the string it is given.
     */
    private object MayBeCancelLogger : (String) -> Unit {
        override fun invoke(it: String) {
            log(msg = "WriteOffActivity loadUrl mayBeCancel")
        }
    }

    /**
     * Each access binds the tip layout to the root again and reapplies its constraint below the
     * back button.
     */
    private val loadingTip: LayoutLoadingTip2Binding
        get() = LayoutLoadingTip2Binding.bind(mWriteOffBinding.root).also { layoutTipBinding ->
            layoutTipBinding.setTopToBottomConstraint(R.id.writeOffBackBtn)
        }

    private fun loadWebUrl() {
        // A missing or invalid URL skips loading and shows the server error tip.
        intent.getStringExtra("write_off_content_web_url_key")?.takeIf {
            URLUtil.isValidUrl(it)
        }?.also { webUrl ->
            loadingTip.showLoading()

            // Before each load, including a retry, the WebView client lists are emptied.
            mWriteOffBinding.writeOffWebView.webViewClient.clients.clear()
            mWriteOffBinding.writeOffWebView.webChromeClient.clients.clear()

            mWriteOffBinding.writeOffWebView.loadUrl(
                url = webUrl,
                finished = {
                    log(msg = "WriteOffActivity loadUrl complete url: $it")
                    hideLoading(loadingTip)
                },
                error = { errorCode, description, _ ->
                    log(msg = "WriteOffActivity loadUrl errorCode:$errorCode description:$description ")
                    showErrorTip(R.string.web_net_error_tip_text)
                },
                mayBeCancel = MayBeCancelLogger
            )
        } ?: showErrorTip(R.string.web_server_error_tip_text)
    }

    /**
     * The retry action calls loadWebUrl again, so the URL check runs again too.
     */
    private fun showErrorTip(@StringRes tipResId: Int) {
        loadingTip.showErrorWithRetry(tipResId) {
            loadWebUrl()
        }
    }

    /**
     * In the ensure state the confirm click is live. In the writing-off state a spinner shows and
     * clicks are off. In the written-off state clicks stay off. Any other resource only changes
     * the text.
     */
    fun setButtonState(@StringRes resId: Int) = with(mWriteOffBinding) {
        writeOffSureTv.setText(resId)
        when (resId) {
            R.string.settings_ensure_write_off -> {
                writeOffSureLoadingV.visibility = View.GONE
                // this@WriteOffActivity is required here because inside with(binding) the plain
                // this is the binding.
                writeOffSureBtn.setOnClickListener(WriteOffConfirmListener(this@WriteOffActivity))
            }
            R.string.settings_write_offing -> {
                writeOffSureLoadingV.visibility = View.VISIBLE
                writeOffSureLoadingV.setCustomCycleBgResourceId(R.drawable.ic_loading_cycle_dark_blue_bg)
                writeOffSureLoadingV.setCustomCycleLineResourceId(R.drawable.ic_loading_cycle_dark_blue_line)
                writeOffSureBtn.setOnClickListener(null)
            }
            R.string.settings_written_off -> {
                writeOffSureLoadingV.visibility = View.GONE
                writeOffSureBtn.setOnClickListener(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding must be set before setButtonState and loadWebUrl run, because both
        // read it.
        mWriteOffBinding = ActivityWriteOffBinding.inflate(layoutInflater)
        setContentView(mWriteOffBinding.root)

        mWriteOffBinding.writeOffBackBtn.setOnClickListener(WriteOffCloseListener(this))
        mWriteOffBinding.writeOffCancelBtn.setOnClickListener(WriteOffCancelListener(this))
        setButtonState(R.string.settings_ensure_write_off)

        loadWebUrl()
    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
