/*
 * Changes NewsListAdapter's list in place and sends the matching notify call after each change:
 * append, full replace, or flag update on the single header row.
 */
package com.sylato.rmt.ui.adapter

import android.os.Bundle
import app.log2.logD

/**
 * 新闻列表数据更新
 */
class NewsListNotifier(private val mAdapter: NewsListAdapter) {

    fun appendData(items: List<Bundle>) {
        val dataList = mAdapter.mListData

        // The old size is the first new position. For example, 10 existing rows plus 5 items gives
        // an insert at 10 with a count of 5.
        val startPosition = dataList.size
        // 追加到当前的list
        dataList.addAll(items)
        // 刷新界面（start，count）
        mAdapter.notifyItemRangeInserted(startPosition, items.size)
    }

    fun notifyChangeHeader(isSub: Boolean) {
        // "header" 的位置
        val headerIndex = mAdapter.mListData.indexOfFirst {
            // Only the first row marked as header is updated; any later ones are left alone.
            it.getString("p_article_item_type") == "block_header"
        }
        // 没有找到这个 item
        if (headerIndex == -1) {
            logD(msg = "notifyChangeHeader headerIndex is error")
            return
        }
        mAdapter.mListData.getOrNull(headerIndex)?.apply {
            // The flag is written into the shared Bundle itself, so the rebind that
            // notifyItemChanged triggers shows it.
            putBoolean("b_has_subscribe_key", isSub)
            mAdapter.notifyItemChanged(headerIndex)
        }
    }

    fun replaceData(items: List<Bundle>) {
        val dataList = mAdapter.mListData
        // 移除掉原有数据
        dataList.clear()
        // 更新为本次需要刷新的数据集
        dataList.addAll(items)
        // A full refresh, because the old and new lists may differ at every position.
        mAdapter.notifyDataSetChanged()
    }
}
