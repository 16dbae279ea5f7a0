package com.sylato.rmt.detail

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.ui.LoadState
import com.sylato.rmt.ui.viewholder.CommentDetailViewHolder
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

/**
 * Rows of the comment detail screen: the main comment and its replies (type 20) and the paging
 * footer (type 6) at the end.
 */
class CommentDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items = ArrayList<Bundle>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        items.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            20 -> CommentDetailViewHolder(parent)
            6 -> DetailCommentFooterViewHolder(parent)
            else -> NothingViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewBindingViewHolder<*>)?.bindNullable(items.getOrNull(position))
    }

    /** Shows the first page in place of whatever was listed. */
    fun setComments(comments: List<Bundle>) {
        items.clear()
        items.addAll(comments)
        notifyDataSetChanged()
    }

    /** Puts a next page (its rows and its own footer) in place of the current footer. */
    fun replaceItems(page: List<Bundle>) {
        val footerIndex = items.indexOfLast { it.getInt("i_item_ui_type_key", -1) == 6 }
        if (footerIndex >= 0) {
            items.removeAt(footerIndex)
            notifyItemRemoved(footerIndex)
        }
        val insertAt = items.size
        items.addAll(page)
        notifyItemRangeInserted(insertAt, page.size)
    }

    fun updateFooterState(state: LoadState) {
        val footerIndex = items.indexOfLast { it.getInt("i_item_ui_type_key", -1) == 6 }
        if (footerIndex < 0) return
        items[footerIndex].putInt("b_comment_loading_next_state_key", state.stateValue)
        notifyItemChanged(footerIndex)
    }

    /** Inserts one row at [position] (clamped to the list). */
    fun addData(item: Bundle, position: Int) {
        val index = position.coerceIn(0, items.size)
        items.add(index, item)
        notifyItemInserted(index)
    }
}
