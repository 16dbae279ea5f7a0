/*
 * Backs the interest list with a LinkedList of Bundles and picks each row's holder from the
 * integer under the ui type key: 6 footer, 101 post, 102 video, 110 joined list, 111 banner, 112
 * square title, and anything else a NothingViewHolder. PostListDataHolder receives this adapter
 * and a lambda that returns the same list. The nine-image helper is bound while the adapter is
 * attached to a RecyclerView.
 */
package com.sylato.rmt.interest

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.discussion.DiscussionPostViewHolder
import com.sylato.rmt.discussion.DiscussionVideoViewHolder
import com.sylato.rmt.ui.NineImgLoader
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.log2.log
import app.discussion.post.PostListDataHolder
import app.comment.ui.LoadState
import java.util.LinkedList

class InterestListAdapter(val mLifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val bundles = LinkedList<Bundle>()
    /**
     * The getter returns the same LinkedList object typed as a read-only List, not a copy.
     */
    val items: List<Bundle>  get() = bundles
    var imageHelper = NineImgLoader.Helper()

    /**
     * The lambda returns the live list object, so each call reads the current contents.
     */
    val loadMoreController = PostListDataHolder(this) { bundles }

    fun findFooterItem(): Bundle? {
        return bundles.find {
            // Only the first bundle with ui type 6 counts as the footer; bundles without the key
            // read -1 and never match.
            it.getInt("i_item_ui_type_key", -1) == 6
        }
    }

    fun updateFooterState(state: LoadState) {
        log(msg = "notifyChangeFooterItemState state: ${state.name}")
        findFooterItem()?.also { data ->
            val oldState = data.getInt("b_comment_loading_next_state_key")
            // A footer without the state key reads 0. An unchanged state returns early and skips a
            // needless notifyItemChanged.
            if (oldState == state.stateValue) {
                return
            }
            // Bundle does not override equals, so indexOf finds this exact object at the position
            // find matched.
            val footerIdx = bundles.indexOf(data)
            with(data) {
                putInt("b_comment_loading_next_state_key", state.stateValue)
            }
            notifyItemChanged(footerIdx)
        }
    }

    override fun getItemCount(): Int {
        return bundles.size
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions and bundles without the key both give -1, which
        // onCreateViewHolder turns into a NothingViewHolder.
        return bundles.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        imageHelper.bind(recyclerView){
            val vh = recyclerView.findViewHolderForAdapterPosition(it) as? DiscussionPostViewHolder
            // Only post rows supply an image loader; any other row, or a position that is not laid
            // out, yields null.
            vh?.imgLoader
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bundles.getOrNull(position)?.also {
            if (holder is ViewBindingViewHolder<*>) {
                holder.bindNullable(it)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            6 -> {
                DetailCommentFooterViewHolder(parent)
            }
            101 -> {
                DiscussionPostViewHolder(parent)
            }
            102 -> {
                DiscussionVideoViewHolder(parent)
            }
            111 -> {
                InterestBannerViewHolder(parent, mLifecycleOwner)
            }
            112 -> {
                InterestSquareTitleViewHolder(parent)
            }
            110 -> {
                DiscussionJoinedListViewHolder(parent)
            }
            else -> NothingViewHolder(parent)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        imageHelper.unBind()
    }

}
