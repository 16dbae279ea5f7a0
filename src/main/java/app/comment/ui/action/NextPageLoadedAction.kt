/*
 * Appends a loaded page of flow items to the adapter, taking the list from the bundle given at
 * construction and removing the load-more footer first.
 */
package app.comment.ui.action

import android.os.Bundle
import app.log2.logD as mainLog
import com.sylato.rmt.detail.flow.VideoFlowFragment

class NextPageLoadedAction(
    private val listBundle: Bundle,
    private val fragment: VideoFlowFragment
) : (Bundle) -> Unit {

    override fun invoke(it: Bundle) {
        // When the list is missing, the adapter is left unchanged.
        val list = listBundle.getParcelableArrayList<Bundle>("pa_video_flow_list_key")
        if (list != null) {
            mainLog(msg = "VideoFlowFragment in onHandleFinishLoadNext doSuccess size: ${list.size}")
            fragment.loadStateAdapter?.apply {
                // the load-more footer is removed before the next page is appended
                findLoadMoreItem()?.let { loadMoreItem ->
                    runCatching {
                        val index = adapter.items.indexOf(loadMoreItem)
                        adapter.items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                }
                // Taken after the removal, so the new range starts where the footer was: 10 items
                // including the footer leave 9, and a page of 5 fills indices 9 to 13.
                val startIndex = adapter.items.size
                adapter.items.addAll(list)
                adapter.notifyItemRangeInserted(startIndex, list.size)
            }
        }
    }
}
