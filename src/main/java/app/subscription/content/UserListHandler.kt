/*
 * Shows a flat user list: it calls applyListData with null rather than tab data, submits the
 * bundles to the content adapter if present, and shows the empty tip for an empty list.
 */
package app.subscription.content

import android.os.Bundle
import app.log2.logD
import com.sylato.rmt.subscription.SubscriptionListFragment

class UserListHandler(private val fragment: SubscriptionListFragment) : (ArrayList<Bundle>) -> Unit {
    override fun invoke(
        listContent: ArrayList<Bundle>,
    ) {
        logD(msg = "onDataLoadingFinish convertToUser")
        fragment.applyListData(listContent = null)
        fragment.contentAdapter?.submitList(listContent)

        fragment.updateLoadingTip(listContent.isEmpty())
    }
}
