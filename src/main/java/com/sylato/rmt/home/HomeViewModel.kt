/*
 * Works out the subscription state of home list items and packs column data into Bundles. There
 * are two repositories, one for each content type that can be subscribed to. putItemState picks a
 * repository from the item type and writes a state flag into a Bundle. The builders in the
 * companion are extensions on HomeViewModel. This lets each child bundle they create call
 * putItemState against this instance's repositories.
 */
package com.sylato.rmt.home

import android.os.Bundle
import app.home.HomeItemType
import app.home.SubscriptionState
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.MediaColumnsModel
import com.sylato.rmt.repository.SubscriptionItemModel

class HomeViewModel : AppBaseViewModel() {
//订阅栏目
   val newsSubscriptions = UserSubscriptionRepository(SubscriptionContentType.News)
//论坛栏目
    val discussionSubscriptions =
        UserSubscriptionRepository(SubscriptionContentType.Discussions)

    /**
     * Only MEDIAS and SOCIAL have a repository, so any other type gives UnsupportedSubscribe
     * whatever pk is. For a supported type, a null or empty pk counts as not subscribed, and the
     * repository is not asked.
     */
    fun putItemState(
        bundle: Bundle,
        pk: String?,
        type: HomeItemType,
    ) {
        val repository = when (type) {
            HomeItemType.MEDIAS -> newsSubscriptions
            HomeItemType.SOCIAL -> discussionSubscriptions
            else -> null
        }
        val state = repository?.let {
            if (pk.isNullOrEmpty())
                SubscriptionState.AwaitingSubscribe
            else {
                if (repository.isSubscribed(pk)) {
                    SubscriptionState.BeSubscribed
                } else {
                    SubscriptionState.AwaitingSubscribe
                }
            }
        } ?: SubscriptionState.UnsupportedSubscribe
        // The enum's int stateValue is stored, not the enum itself.
        bundle.putInt("i_mss_item_state_flag_key", state.stateValue)
    }

    companion object {
        /**
         * 构造一个栏目条目数据
         */
        @JvmStatic
        fun HomeViewModel.buildColumnsBundle(
            model: MediaColumnsModel,
            type: HomeItemType,
        ) = Bundle().apply {
            putInt("i_item_ui_type_key", 4)
            // Weight falls back to Int.MAX_VALUE when it is missing or not numeric. For example,
            // "12" gives 12, but "abc" or null gives 2147483647.
            putInt("i_item_weight_key", model.weight?.toIntOrNull() ?: Int.MAX_VALUE)
            putString("s_mss_columns_title_key", model.title)

            // A null mediasArray stores a null list. A null entry still produces a child bundle,
            // with null strings and, for a supported type, AwaitingSubscribe.
            putParcelableArrayList(
                "pa_mss_columns_array_key",
                model.mediasArray?.let { array ->
                    array.mapTo(ArrayList()) {
                        Bundle().apply {
                            putString("s_mss_item_id_key", it?.pk)
                            putString("s_mss_item_title_key", it?.title)
                            putString("s_mss_item_sub_title_key", it?.desc)
                            putString("s_mss_item_pic_key", it?.pic)
                            //增加订阅状态
                            putItemState(this, it?.pk, type)
                            //添加类型
                            putInt("i_item_data_type", type.itemType)
                            putParcelable("p_api_item_obj_key", it)
                            putStringArrayList(
                                "pal_stat_show_urls",
                                it?.statShowUrls
                            )
                        }
                    }
                })
            putBoolean("b_more_ui_visible_key", true)
        }

        /**
         * 添加一个item
         */
        @JvmStatic
        fun HomeViewModel.addItem(
            list: ArrayList<Bundle>,
            receiverId: String?,
            bundle: Bundle,
            type: HomeItemType,
        ) {
            // Changes the caller's bundle in place, then appends it to the end of list.
            bundle.putString("s_item_event_receiver_id_key", receiverId)
            //添加类型
            bundle.putInt("i_item_data_type", type.itemType)
            list.add(bundle)
        }
    }
}
