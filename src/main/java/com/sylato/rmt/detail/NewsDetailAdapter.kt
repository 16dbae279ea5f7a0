/*
 * Adapts a list of item bundles to view holders and chooses each holder class from the integer
 * stored under i_item_ui_type_key. Binding passes the bundle only to holders that are
 * ViewBindingViewHolder; other holders stay unbound. The web holder for type 7 is created once and
 * cached, so later type 7 requests get the same web view back, attached to the video delegate when
 * one was given.
 */
package com.sylato.rmt.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.log2.AppUtils

import com.sylato.rmt.ui.viewholder.DetailCommentContentViewHolder
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.DetailCommentHeaderViewHolder
import com.sylato.rmt.ui.viewholder.DetailWebViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.VNDetailAlbumViewHolder
import com.sylato.rmt.ui.viewholder.VNDetailContentViewHolder
import com.sylato.rmt.ui.viewholder.VNDetailSubViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import com.sylato.rmt.webkit.VideoWebViewDelegate

class NewsDetailAdapter(private val videoDelegate: VideoWebViewDelegate?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used when there is no video delegate; web views are then never attached to one.
     */
    constructor() : this(null)

    @JvmField
    val items = ArrayList<Bundle>()
    private var detailWebHolder: DetailWebViewHolder? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An out-of-range position or a bundle without the key yields -1. onCreateViewHolder maps -1
     * to NothingViewHolder, as it does 5 and any other unlisted value.
     */
    override fun getItemViewType(position: Int): Int {
        val itemBundle = items.getOrNull(position)
        return itemBundle?.getInt("i_item_ui_type_key", -1) ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewBindingViewHolder<*>) {
            val itemBundle = items.getOrNull(position)
            // bindNullable receives null when the position is out of range.
            holder.bindNullable(itemBundle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                VNDetailContentViewHolder(parent)
            }
            1 -> {
                VNDetailAlbumViewHolder(parent)
            }
            2 -> {
                VNDetailSubViewHolder(parent)
            }
            3 -> {
                DetailCommentHeaderViewHolder(parent)
            }
            4 -> {
                DetailCommentContentViewHolder(parent)
            }
            6 -> {
                DetailCommentFooterViewHolder(parent)
            }
            7 -> {
                // the web holder is reused; resume its web view if it was paused
                detailWebHolder?.also {
                    with(it.binding.secondWebView) {
                        if (isPause()) {
                            AppUtils.logD(msg = "onCreateViewHolder DetailWeb in onResume")
                            onResume()
                        }
                    }
                } ?: run {
                    // First type 7 request: build the holder, hand its web view to the video
                    // delegate if there is one, set up the view and cache the holder.
                    DetailWebViewHolder(parent).apply {
                        if (null != videoDelegate) {
                            videoDelegate.attachWebView(binding.secondWebView)
                        }
                        // A scrollbar size of 0 keeps the web view's scrollbars from taking any
                        // width.
                        binding.secondWebView.setScrollBarSize(0)
                        // setFocusable with NOT_FOCUSABLE exists only from API 26; the boolean
                        // setter below applies on every level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            binding.secondWebView.setFocusable(View.NOT_FOCUSABLE)
                        }
                        binding.secondWebView.isFocusable = false
                        detailWebHolder = this
                    }
                }
            }
            else -> NothingViewHolder(parent)
        }
    }
}
