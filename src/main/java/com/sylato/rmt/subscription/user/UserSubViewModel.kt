/*
 * Loads the user's news subscriptions and turns them into Bundles for the subscription page,
 * emitted once through a LiveData built on the IO dispatcher. Each call picks between the
 * repository's cached data and a fresh network fetch, based on forceUseCacheData, timerHelper and
 * whether a cache exists. A successful fetch refreshes the repository and restarts the timer. The
 * carousel becomes a header Bundle holding a list of banner bundles, and each subscription block
 * becomes its own Bundle. Any exception, or a result with no data, is emitted as a failure bundle
 * with response state 2, while a built result carries state 3.
 */
package com.sylato.rmt.subscription.user

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.log2.AppUtils
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import app.update.IntervalTimer
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.UserSubscriptionModel
import kotlinx.coroutines.Dispatchers

/**
 * 用户订阅页面的viewmodel
 */
class UserSubViewModel : AppBaseViewModel() {
    /**
     * Shared across calls: its startTimer is set after each successful fetch, and
     * checkInterval(60000L) on it decides whether a cached result may be reused.
     */
    val timerHelper = IntervalTimer()

    fun getUserSubscription(
        receiverId: String,
        forceUseCacheData: Boolean
    ): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val result = kotlin.runCatching {
                var apiResponse: ApiResponse<UserSubscriptionModel>?
                var bunUserSubscriptionData: ApiResponse<UserSubscriptionModel>? = null

                val repository = UserSubscriptionRepository(SubscriptionContentType.News)

                // The cache is used only when the caller asks for it, checkInterval returns false
                // and the repository already holds data. Otherwise the network is called.
                if (forceUseCacheData && !timerHelper.checkInterval(60000L) && repository.userSubscriptionData != null) {
                    AppUtils.log(
                        msg = "-----> getUserSubscription 888----->"
                    )
                    bunUserSubscriptionData = repository.userSubscriptionData
                } else {
                    apiResponse =
                        AppRepository.mainService.getUserSubscription(ApiCommonManager.instance.getUserSubListUrl())
                    if (ApiResponse.isSuccess(apiResponse)) {
                        bunUserSubscriptionData = apiResponse

                        repository.refreshSubscriptions(bunUserSubscriptionData)
                        AppUtils.log(
                            msg = "-----> getUserSubscription 777----->"
                        )

                        AppUtils.log(
                            msg = "TimerIntervalHelper in setStartTimer"
                        )
                        timerHelper.startTimer = System.currentTimeMillis()
                        // After a refresh the repository's copy is preferred, and the raw response
                        // is used only when the repository still holds nothing.
                        bunUserSubscriptionData = repository.userSubscriptionData ?: bunUserSubscriptionData
                    } else {
                        AppUtils.log(
                            msg = "-----> getUserSubscription 666----->"
                        )
                        // A failed fetch falls back to any cached repository data, so a stale
                        // result can still be shown.
                        bunUserSubscriptionData = repository.userSubscriptionData
                    }
                }

                // Both a missing response and a response with null data end here with state 2.
                if (bunUserSubscriptionData?.data == null) {
                    return@runCatching buildFailureBundle {
                        putInt("i_response_state_key", 2)
                    }
                }
                val userSubOriginalData = bunUserSubscriptionData.data!!
                AppUtils.log(
                    msg = "-----> getUserSubscription 1----->"
                )

                val userSubData = Bundle()

                var userSubHeaderData: Bundle? = null
                val carousel = userSubOriginalData.carousel
                val carouselList = carousel?.list
                // A header Bundle is built only when a carousel exists and its list is non-empty;
                // otherwise userSubHeaderData stays null.
                if (carousel != null && carouselList != null && carouselList.isNotEmpty()) {
                    userSubHeaderData = Bundle()
                    userSubHeaderData.putParcelable("p_carousel_model_key", carousel)

                    // 将banner原始数据转换为界面展示的数据
                    val list = ArrayList<Bundle>()
                    for (item in carouselList) {
                        val bundle = Bundle()
                        // Items without a pk get an id from the string of their hashCode instead.
                        val itemId = item.pk ?: item.hashCode().toString()
                        bundle.putString("i_item_id_key", itemId)

                        // 设置头部轮播位子项目需要用到的属性
                        bundle.putString("s_home_banner_title_key", item.title)
                        bundle.putString("s_home_banner_img_url_key", item.promotionImg)
                        bundle.putParcelable("p_header_item_obj_kye", item)

                        // banner的事件接收者标识
                        bundle.putString(
                            "s_banner_event_receiver_identity_key",
                            receiverId
                        )

                        AppUtils.log(
                            msg = "getUserSubscription userSubHeaderData pk:${item.pk} itemId:$itemId"
                        )

                        list.add(bundle)
                    }

                    userSubHeaderData.putParcelableArrayList("pa_user_header_list_key",list)
                }

                var userSubBlockData: ArrayList<Bundle>? = null
                val userSubOriginalDataList = userSubOriginalData.list
                if (userSubOriginalDataList != null && userSubOriginalDataList.isNotEmpty()) {
                    userSubBlockData = ArrayList()
                    for (item in userSubOriginalDataList) {
                        val bundle = Bundle()
                        val itemId = item.pk ?: item.hashCode().toString()
                        bundle.putString("i_item_id_key", itemId)

                        bundle.putParcelable("p_block_item_obj_key", item)
                        bundle.putString("s_receiver_id_key", receiverId)
                        val hasCarousel = repository.hasCarousel()
                        // Every block is flagged with whether a header Bundle was built, which
                        // depends on the carousel check above.
                        bundle.putBoolean("b_has_header_data_key", userSubHeaderData != null)
                        AppUtils.log(
                            msg = "getUserSubscription userSubBlockData pk:${item.pk} itemId:$itemId hasHeader:$hasCarousel  userSubHeaderData != null:${userSubHeaderData != null}"
                        )

                        userSubBlockData.add(bundle)
                    }

                }
                // The header key is written even when the header is null, while the block list key
                // is added only when at least one block exists.
                userSubData.putParcelable("bun_header_data_obj_key", userSubHeaderData)

                if (userSubBlockData != null && userSubBlockData.isNotEmpty()) {
                    userSubData.putParcelableArrayList("pa_user_all_sub_list_key", userSubBlockData)
                }

                // The header and block entries are copied into the success bundle next to state 3.
                buildSuccessBundle {
                    putInt("i_response_state_key", 3)
                    putAll(userSubData)
                }
            }

            result.onFailure {
                AppUtils.log(msg = "getUserSubscription onFailure:${it.message}")
            }

            // runCatching also catches exceptions from the network call, so any failure still
            // emits exactly one failure bundle rather than nothing.
            result.getOrNull()?.let {
                emit(it)
            } ?: run {
                emit(buildFailureBundle {
                    putInt(
                        "i_response_state_key",
                        2
                    )
                })
            }
        }
    }
}
