/*
 * Turns a subscribe or unsubscribe request from a home list item into a network call and watches
 * for its result. handleItemAction reads the item type and the model from the feedback bundle. It
 * maps media items to news and social items to discussions, then passes them to performSubscribe.
 * performSubscribe picks the URL and observes the view model's reply with a
 * SubscribeResultObserver tied to the given lifecycle owner.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.log2.AppUtils
import app.extension.view.core.bundle.BundleUtils
import app.subscription.content.SubscriptionContentType
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.detail.UserAuthorizedActionViewModel
import com.sylato.rmt.home.HomeViewModel
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.SubscriptionItemModel

class SubscriptionActionHandler(val fragment: BaseFragment, val activity: FragmentActivity, val lifecycleOwner: LifecycleOwner, homeViewModel: HomeViewModel, val notifier: HomeAdapterNotifier) {
    /**
     * Obtained from the fragment, so it lives as long as that fragment's view model store.
     */
    private val userActionViewModel by fragment.viewModels<UserAuthorizedActionViewModel>()
    val statisticsViewModel by fragment.viewModels<StatisticsViewModel>()

    fun handleItemAction(feedbackData: Bundle, isSubscribe: Boolean) {
        // A missing or unmatched type code falls back to UNKNOWN, which the when below ignores.
        val dataType = HomeItemType.values().firstOrNull {
            it.itemType == feedbackData.getInt("i_item_data_type")
        } ?: HomeItemType.UNKNOWN
        val obj = feedbackData.getParcelable<SubscriptionItemModel>("p_api_item_obj_key")
        // Without the parcelable model there is nothing to act on, so the call does nothing.
        if (obj != null) {
            when (dataType) {
                HomeItemType.MEDIAS -> performSubscribe(obj, isSubscribe, dataType, SubscriptionContentType.News)
                HomeItemType.SOCIAL -> performSubscribe(obj, isSubscribe, dataType, SubscriptionContentType.Discussions)
                else -> null
            }
        }
    }

    /**
     * If isSubscribe is true it uses subscribeUrl, otherwise unsubscribeUrl; a null URL only logs
     * a warning. The activity is passed through a safe cast, so runAction may receive null.
     */
    private fun performSubscribe(item: SubscriptionItemModel, isSubscribe: Boolean, dataType: HomeItemType, state: SubscriptionContentType) = BundleUtils.runAction(activity as? BaseActivity, action = {
        val apiUrl = if (isSubscribe) item.subscribeUrl else item.unsubscribeUrl
        if (apiUrl == null) AppUtils.logWarning("performSubscribe: subApiUrl is null")
        else userActionViewModel.sendSubscription(apiUrl, state)
                .observe(lifecycleOwner, SubscribeResultObserver(this, item, isSubscribe, dataType))
    })
}
