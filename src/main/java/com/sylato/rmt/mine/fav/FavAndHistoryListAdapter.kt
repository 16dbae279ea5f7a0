/*
 * Holds list rows as Bundles in a LinkedList and maps each row to a view holder by an integer view
 * type. The footer row is found by its "i_item_ui_type_key" value of 6, and its load state is
 * stored in the same Bundle. The fragment reads and rewrites that state to control paging.
 * removeItems takes rows out by position for multi-select deletion and returns the removed Bundles
 * so they can be deleted from storage.
 */
package com.sylato.rmt.mine.fav

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.ui.viewholder.ArticleNormalView
import com.sylato.rmt.ui.viewholder.ArticleOnePicView
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.comment.ui.LoadState
import app.log2.AppUtils
import java.util.LinkedList

class FavAndHistoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val items = LinkedList<Bundle>()

    fun findFooterItem(): Bundle? {
        items.forEach {
            // Returns the first footer in list order; rows without the key count as -1 and never
            // match.
            if (it.getInt("i_item_ui_type_key", -1) == 6) {
                return it
            }
        }
        return null
    }

    fun updateFooterState(loadState: LoadState) {

        AppUtils.logMessage(msg = "notifyChangeFooterItemState state: ${loadState.name}")

        val footerItem = findFooterItem() ?: return

        // getInt yields 0 when the key is missing. When the stored value already equals the new
        // state, the method returns and no redraw is requested.
        val old = footerItem.getInt("b_comment_loading_next_state_key")
        if (old == loadState.stateValue) {
            return
        }

        val idx = items.indexOf(footerItem)
        footerItem.putInt("b_comment_loading_next_state_key", loadState.stateValue)
        notifyItemChanged(idx)
    }

    fun removeItems(itemIndexList: List<Int>): List<Bundle> {
        val list = ArrayList<Bundle>(itemIndexList.size)

        // All Bundles are collected before any removal, because removing by index one at a time
        // would shift later indices. For example, removing index 1 first would make the old index
        // 3 become 2.
        itemIndexList.forEach {
            list.add(items[it])
        }

        list.forEach {
            // Removes by object. A duplicate index adds the same Bundle twice, and the second
            // remove finds nothing. An out-of-range index throws while collecting, before any item
            // is removed.
            items.remove(it)
        }
        notifyDataSetChanged()

        return list
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {

        // A position outside the list gets type -1, which onCreateViewHolder turns into a
        // NothingViewHolder.
        val item = items.getOrNull(position) ?: return -1

        // An explicit type stored in the Bundle wins; only rows without one are resolved by
        // AppUtils.resolveViewType.
        var itemType = item.getInt("i_item_ui_type_key", -1)
        if (itemType != -1) {
            return itemType
        }

        itemType = AppUtils.resolveViewType(item)

        return itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewBindingViewHolder<*>) {
            // Only ViewBindingViewHolder instances are bound. A position outside the list passes
            // null instead of throwing.
            holder.bindNullable(items.getOrNull(position))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            10 -> {
                ArticleNormalView(parent)
            }
            // Types 11 to 17 all share the one-picture layout.
            11, 12, 13, 14, 15,
            16, 17 -> {
                ArticleOnePicView(parent)
            }
            6 -> {
                DetailCommentFooterViewHolder(parent)
            }
            else -> {
                // Covers -1 and any type not listed above.
                NothingViewHolder(parent)
            }
        }
    }
}
