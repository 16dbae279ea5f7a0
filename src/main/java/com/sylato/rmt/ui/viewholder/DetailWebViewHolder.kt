/*
 * Loads a page into the item's WebView. The URL comes from the bundle and must pass
 * URLUtil.isValidUrl. It is then run through a per-holder text-size delegate, and that result is
 * what gets loaded. The load runs only when forced or when the WebView is on a different URL.
 * Success or failure is posted to the receiver id given in the bundle, if there is one.
 */
package com.sylato.rmt.ui.viewholder

import app.event.postEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import app.comment.ui.EventType
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemWebBinding
import com.sylato.rmt.webkit.WebViewTextSizeDelegate

class DetailWebViewHolder(
    parent: ViewGroup,
    binding: ItemWebBinding =
        ItemWebBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_web,
                    parent,
                    false
                )
        )
) : ViewBindingViewHolder<ItemWebBinding>(binding) {
    private val webViewTextSizeDelegate = WebViewTextSizeDelegate()

    override fun onBind(params: Bundle) {
        // If handleUrl returns null, the bind is dropped just as it is for an absent or invalid
        // URL.
        val webUrl = params.getString("s_web_content_url_key")
            ?.takeIf {
                URLUtil.isValidUrl(it)
            }?.let {
                webViewTextSizeDelegate.handleUrl(it)
            }

        if (webUrl == null) {
            AppUtils.log(msg = "DetailWebViewHolder" +
                    " webUrl is error")
            return
        }
        // A missing flag reads as false.
        val reload = params.getBoolean("b_force_load_flag_key", false)
        val receiverUiIdentity =
            params.getString("s_item_event_receiver_id_key")

        // No event is posted when the bundle names no receiver.
        fun postLoadWebState(success: Boolean) {
            receiverUiIdentity?.let {
                postEvent(
                    it,
                    EventType.LoadWebState,
                    bundleOf(
                        "b_load_web_success_flag_key" to success
                    )
                )
            }
        }

        val webView = binding.secondWebView

        // Rebinding with the same URL and no force flag skips loadUrl, and no load-state event is
        // posted for that bind.
        webView.takeIf {
            reload || it.url != webUrl
        }?.loadUrl(
            webUrl,
            error = { errorCode, description, failingUrl ->
                AppUtils.log(msg = "DetailWebViewHolder" +
                        " load error errorCode:$errorCode description:$description")
                postLoadWebState(false)
            },
            complete = {
                postLoadWebState(true)
            }
        )
    }
}
