/*
 * Invoking this action calls the fragment's loadData, so it can be passed as a plain callback.
 */
package app.subscription.edit

import com.sylato.rmt.subscription.user.UserSubscriptionFragment

/**
 * 刷新订阅（重新加载数据）
 */
class ReloadSubscriptionFragmentAction(val fragment: UserSubscriptionFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.loadData()
    }
}
