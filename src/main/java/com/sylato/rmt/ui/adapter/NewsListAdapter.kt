/*
 * Adapter for a news list whose rows are Bundles, each carrying its own view type. It creates view
 * holders through the shared factory and falls back to local holders when the factory returns
 * none. The Bundles are bound to the holders.
 */
package com.sylato.rmt.ui.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import core.quick.app.ext.createItemViewHolder
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

/**
 * 新闻列表适配器
 */
class NewsListAdapter(private val mLifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept internal so that NewsListNotifier can change it in place; every change must be followed
     * by a matching notify call on this adapter.
     */
    internal val mListData = ArrayList<Bundle>()

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun getItemViewType(position: Int): Int {
        // A missing row, or a Bundle without the type key, yields -1.
        return mListData.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewBindingViewHolder<*>) {
            // Holders that are not ViewBindingViewHolder, such as the fallback for unknown types,
            // get no data.
            holder.bindNullable(mListData.getOrNull(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType, mLifecycleOwner)
            ?: if (viewType == 6) {
                DetailCommentFooterViewHolder(parent)
            } else {
                NothingViewHolder(parent)
            }
    }
}
