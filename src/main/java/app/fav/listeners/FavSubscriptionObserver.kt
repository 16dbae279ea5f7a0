/*
 * Registers two lifecycle-bound observers: one on the global collection event channel, which
 * receives this instance, and one on the subscribed LiveData. Both stop when the lifecycle owner
 * ends.
 */
package app.fav.listeners

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import common.bus.EventBus
import com.sylato.rmt.mine.fav.FavAndHistoryListAdapter
import com.sylato.rmt.mine.fav.FavSubscriptionEventObserver

/**
 * @Function : 监听订阅发生变化
 */
class FavSubscriptionObserver(
    private val lifecycleOwner: LifecycleOwner,
    val adapter: FavAndHistoryListAdapter,

    @JvmField val onSubChange: (Boolean) -> Unit,
) {


    val subscribed = MutableLiveData<Boolean>()

    init {
        EventBus.get("s_global_collection_event_key")
            .observe(lifecycleOwner, FavSubscriptionEventObserver(false, lifecycleOwner, this))

        subscribed.observe(lifecycleOwner, SearchStateObserver(this))
    }


}
