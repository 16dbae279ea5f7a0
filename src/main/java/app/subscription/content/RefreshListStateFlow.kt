/*
 * Rebuilds the content list: existing bundles get extraBundle merged and their subscribed flag
 * re-read from UserSubscriptionRepository, optionally keeping only subscribed ones, then each
 * pending event item is appended as a new row and the list is emitted.
 */
package app.subscription.content

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.logD
import app.subscription.edit.UserSubscriptionRepository
import com.sylato.rmt.repository.SubscriptionItemModel

suspend fun RefreshListStateFlow(
    liveDataScope: LiveDataScope<ArrayList<Bundle>>,
    contentType: SubscriptionContentType,
    contentData: List<Bundle>,
    event: ArrayList<SubscriptionItemModel>,
    extraBundle: Bundle,
    muIsSubscribed: Boolean,
) {
    val bundles = arrayListOf<Bundle>()

    val userSubscriptionRepository = UserSubscriptionRepository(contentType)
    // Bundles are changed in place; one without an item object still gets extraBundle merged but
    // is left out of the result.
    contentData.forEach { item ->
        item.putAll(extraBundle)
        val subscriptionItemModel = item.getParcelable<SubscriptionItemModel>(
            "p_subscription_item_obj_key") ?: return@forEach
        val originalState = item.getBoolean("b_has_subscribed_btn_key", false)
        val newState =
            subscriptionItemModel.pk?.let { userSubscriptionRepository.isSubscribed(it) } ?: false
        logD(msg =
            "----> UserSubList in refreshListState originalState:$originalState new: $newState")
        item.putBoolean("b_has_subscribed_btn_key", newState)
        // With muIsSubscribed true only currently subscribed items are kept, so true with newState
        // false drops the item; with false every item is kept.
        if (muIsSubscribed && newState
            || muIsSubscribed.not()
        ) {
            bundles.add(item)
        }
    }

    event.forEach {
        val item = Bundle()
        item.putString("s_item_icon_url_key", it.pic)
        item.putString("s_item_title_key", it.title)
        item.putString("s_item_desc_key", it.desc)

        item.putParcelable("p_open_info_key", it.openInfoModel)

        item.putInt("i_subscription_content_type_id_key", SubscriptionContentType.Discussions.typeId)

        // Unlike existing items, an event item with a null pk is marked subscribed.
        val isSubscribed = it.pk?.let { userSubscriptionRepository.isSubscribed(it) } ?: true

        item.putBoolean("b_has_subscribed_btn_key", isSubscribed)
        item.putParcelable("p_subscription_item_obj_key", it)
        item.putInt(ItemType.typeKey, ItemType.ItemContent.itemType)
        bundles += item
    }
    // Clearing the caller's list means each event is appended only once across refreshes.
    event.clear()
    liveDataScope.emit(bundles)
}
