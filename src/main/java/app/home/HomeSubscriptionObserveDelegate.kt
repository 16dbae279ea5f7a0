/*
 * Ties a fragment's view lifecycle to login, logout and subscribe events from the event bus, and
 * forwards subscription change results to a callback. Both event observers receive the fragment
 * and this delegate.
 */
package app.home

import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.authorized.AuthEvent
import common.bus.EventBus
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.home.HomeSubscriptionActionObserver
import com.sylato.rmt.home.HomeSubscriptionStateObserver
import com.sylato.rmt.subscription.SubscriptionViewModel

/**
 * 关注变更事件与结果观察者
 *
 * 1. 登录、注销事件观察
 * 2. 关注、取消关注事件观察
 * 3. 关注、取消关注结果处理
 *
 * @param onSubChange 关注、取消关注后的回调
 *
 */
class HomeSubscriptionObserveDelegate(
    /** 持有者 fragment */
    val mFragment: BaseFragment,
    /** 关注变更回调 */
    val onSubChange: (Boolean) -> Unit
) {

    /** 关注相关 */
    val subscriptionViewModel by mFragment.viewModels<SubscriptionViewModel>()

    /** 关注变更操作的结果 */
    val subChangeLiveData = MutableLiveData<Boolean>()

    /**
     * Runs during construction and reads viewLifecycleOwner, so the delegate must be created while
     * the fragment's view exists; all three observers stop when that view is destroyed.
     */
    init {
        mFragment.apply {
            // 登录、注销事件
            EventBus.get(AuthEvent.className).observe(viewLifecycleOwner, HomeSubscriptionStateObserver(false, this, this@HomeSubscriptionObserveDelegate))

            // 关注、取消关注事件
            EventBus.get("s_global_subscribe_event_key").observe(viewLifecycleOwner, HomeSubscriptionActionObserver(false, this, this@HomeSubscriptionObserveDelegate))

            // Passes each value posted to subChangeLiveData on to onSubChange, but only while the
            // view lifecycle is at least started.
            subChangeLiveData.observe(viewLifecycleOwner) { isSubscribed ->
                onSubChange(isSubscribed)
            }
        }
    }
}
