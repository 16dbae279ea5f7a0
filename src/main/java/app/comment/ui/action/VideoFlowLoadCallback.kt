/*
 * Completes a video flow load. It replaces the adapter's items with the list from the stored
 * bundle, schedules a bottom-arrival check and hides the loading tip. If the list is missing or
 * holds no item of ui type 1, it shows the load-failed tip instead. The loaded flag ties both
 * paths together, so exactly one of the two tips is handled per call.
 */
package app.comment.ui.action

import android.os.Bundle

import app.log2.hideLoadingTip
import app.log2.logD
import app.log2.showLoadFailedTip

import com.sylato.rmt.detail.flow.VideoFlowFragment

class VideoFlowLoadCallback(
    private val bundle: Bundle,
    private val fragment: VideoFlowFragment,
) : (Bundle) -> Unit {

    override fun invoke(it: Bundle) {
        var loaded = false
        bundle.getParcelableArrayList<Bundle>("pa_video_flow_list_key")
            ?.takeIf { list ->
                // the list counts as empty when it holds no item of ui type 1
                val noVideoItem = list.asSequence()
                    .map(ItemUiTypeGetter)
                    .filter(IntEqualsOnePredicate)
                    .toList()
                    .isEmpty()
                // isLoadingNext becomes true when the list has no ui type 1 item and false
                // otherwise.
                fragment.isLoadingNext = noVideoItem
                !noVideoItem
            }?.also { list ->
                logD(msg = "VideoFlowFragment in getVideoFlowData doSuccess size: ${list.size}")
                fragment.loadStateAdapter?.run {
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
                // The arrival check runs 500 ms later through the recycler view's postDelayed.
                fragment.bottomArriveHelper?.let { helper ->
                    helper.recyclerView.postDelayed(ArriveBottomRunnable(helper), 500L)
                }
                fragment.loadingTipBinding?.let { binding ->
                    binding.hideLoadingTip()
                    // loaded is set only here. A missing loadingTipBinding therefore counts as
                    // failure even when items were shown, and the block below sets isLoadingNext
                    // to true.
                    loaded = true
                }
            }
        // Example: a list holding only items of ui type 2 fails the takeIf, so the items stay
        // untouched and the failed tip is shown.
        if (!loaded) {
            fragment.loadingTipBinding?.showLoadFailedTip()
            fragment.isLoadingNext = true
        }
    }
}
