/*
 * Finds the load-more footer among the flow adapter's bundle items by its view type and updates
 * its loading state in place, redrawing only that row.
 */
package app.comment.ui.action

import android.os.Bundle
import app.comment.ui.LoadState
import app.log2.logD as mainLog
import com.sylato.rmt.detail.flow.VideoFlowAdapter

class FooterItemController(val adapter: VideoFlowAdapter) {

    /**
     * Returns the first item whose type is LoadMoreItem, or null when the list has no footer.
     */
    fun findLoadMoreItem(): Bundle? {
        adapter.items.forEach {
            if (ListItemType.LoadMoreItem.viewType == it.getInt("i_item_ui_type_key")) {
                return it
            }
        }
        return null
    }

    fun updateFooterState(state: LoadState) {
        mainLog(msg = "notifyChangeFooterItemState state: ${state.name}")
        findLoadMoreItem()?.run {
            val oldState = getInt("b_comment_loading_next_state_key")
            val newState = state.stateValue
            // An unchanged state returns early, so no redundant redraw is requested.
            if (oldState == newState) return
            val index = adapter.items.indexOf(this)
            putInt("b_comment_loading_next_state_key", newState)
            adapter.notifyItemChanged(index)
        }
    }
}
