/*
 * Holds a web item whose inflated root should be an AppBaseWebView. bindItem loads a URL into it
 * and reports through the callback: true when loading finishes, false on error.
 */
package com.sylato.rmt.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import com.sylato.rmt.webkit.AppBaseWebView

class WebContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_web,parent,false)
) {

    fun bindItem(url:String,callback:(isFinished:Boolean)->Unit){
        val webView = itemView
        // If the root is not an AppBaseWebView, nothing loads and the callback never runs.
        if(webView is AppBaseWebView){
            // Rebinding the URL already shown returns early without invoking the callback.
            if(webView.url == url){
                return//ignore
            }
            webView.setScrollBarSize(0)
            webView.loadUrl(url,process = {
            },finished = {
                callback(true)
            },error = {_,_,_->
                callback(false)
            })
        }
    }

}
