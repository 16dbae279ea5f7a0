/*
 * Only holds a UserSubscriptionAdapter in its mAdapter property and adds no behavior.
 */
package app.subscription.edit

import com.sylato.rmt.subscription.user.UserSubscriptionAdapter

class SubscriptionAdapterHolder(val mAdapter: UserSubscriptionAdapter) {

}
