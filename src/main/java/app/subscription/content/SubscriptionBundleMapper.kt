/*
 * Converts subscription items into content-row bundles: each starts from an identity bundle
 * derived from the constructor's bundle, then gets the item's display fields, open info, content
 * type id, subscribe and unsubscribe flags, the item itself and the ItemContent row type.
 */
package app.subscription.content

import android.os.Bundle
import app.log2.logD
import app.subscription.edit.UserSubscriptionRepository
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter

internal class SubscriptionBundleMapper(
    val bundle : Bundle?,
    val mSubscriptionContentType: SubscriptionContentType,
    val enabled : Boolean,
) {
    fun convertToBundles(list: ArrayList<SubscriptionItemModel?>?, isVisibleSubscribeBtn: Boolean, hasUnsubscribedBtn: Boolean): ArrayList<Bundle> {
        // The !! throws when list is null; null elements are still mapped, giving bundles with
        // null text fields and a null item.
        logD(msg = "covertUserSubscriptionData list : ${list!!.size}")
        val userSubscriptionList = ArrayList<Bundle>()
        list.forEach {
            val itemBundle = AppUniversalContentConverter.getAtMostOnlyIdentityBundle(bundle)
            itemBundle.putString("s_item_icon_url_key", it?.pic)
            itemBundle.putString("s_item_title_key", it?.title)
            itemBundle.putString("s_item_desc_key", it?.desc)

            itemBundle.putParcelable("p_open_info_key", it?.openInfoModel)

            itemBundle.putInt("i_subscription_content_type_id_key", mSubscriptionContentType.typeId)

            logD(msg = "isSubscribedRecorder isVisibleSubscribeBtn $isVisibleSubscribeBtn")
            // The subscribed flag is looked up only when the subscribe button is visible;
            // otherwise, or when the item or its pk is null, it is false.
            if(isVisibleSubscribeBtn){
                val isSubscribed = it?.pk?.let { pk -> UserSubscriptionRepository(mSubscriptionContentType).isSubscribed(pk) } ?: false
                logD(msg = "isSubscribedRecorder --> $isSubscribed")
                itemBundle.putBoolean("b_has_subscribed_btn_key", isSubscribed)
            } else {
                itemBundle.putBoolean("b_has_subscribed_btn_key", false)
            }
            // The same unsubscribe flag goes on every row built in one call.
            itemBundle.putBoolean("b_has_unsubscribed_btn_key", hasUnsubscribedBtn)
            itemBundle.putParcelable("p_subscription_item_obj_key", it)
            itemBundle.putInt(ItemType.typeKey, ItemType.ItemContent.itemType)
            userSubscriptionList += itemBundle
        }
        return userSubscriptionList
    }

}
