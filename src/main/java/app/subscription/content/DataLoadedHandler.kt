/*
 * Runs when grouped data finishes loading: it applies the left-tab list, submits the first content
 * list, replaces the view model's group map and updates loading state.
 */
package app.subscription.content

import android.os.Bundle
import app.log2.logD
import com.sylato.rmt.repository.SubscriptionModel
import com.sylato.rmt.subscription.SubscriptionListFragment

typealias OnDataLodedFinish = (ArrayList<Bundle>, ArrayList<Bundle>, MutableMap<Int, ArrayList<Bundle>>) -> Unit

class DataLoadedHandler(
    private val fragment: SubscriptionListFragment,
) : OnDataLodedFinish {
    override fun invoke(
        leftTab: ArrayList<Bundle>,
        initialContentList: ArrayList<Bundle>,
        allGroups: MutableMap<Int, ArrayList<Bundle>>,
    ) {
        logD(msg = "onDataLoadingFinish convertToGroups")
        fragment.applyListData(
            listContent = leftTab,
        )
        fragment.contentAdapter?.submitList(initialContentList)
        // Clearing before putAll drops keys absent from allGroups, so no groups linger from an
        // earlier load.
        fragment.viewModel.subscriptionMap.apply {
            clear()
            putAll(allGroups)
        }
        // The empty tip shows only when both lists are empty.
        fragment.updateLoadingTip(leftTab.isEmpty() && initialContentList.isEmpty())
        fragment.canRefresh = false
    }
}
