/*
 * Adds each non-null subscription item it observes to the fragment's events list, skipping nulls
 * and items already present by equality, so no item is queued twice.
 */
package app.subscription.content

import androidx.lifecycle.Observer
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.subscription.SubscriptionListFragment

class SubscriptionItemObserver(val fragment: SubscriptionListFragment) : Observer<SubscriptionItemModel?> {
    override fun onChanged(datum: SubscriptionItemModel?) {
        datum?.apply {
            if (fragment.events.contains(this).not()) {
                fragment.events += this
            }
        }
    }
}
