/*
 * Loads the subscription lists for this page and hands results to the UI as LiveData built with
 * coroutine builders. getSubscriptionList chooses a URL and service call from the content type and
 * the user flag, runs the request on Dispatchers.IO, stores a returned user list in
 * UserSubscriptionRepository, and packs the outcome into a single Bundle. The refresh and change
 * methods pass their liveData scope to RefreshListStateFlow and ChangeSubscribeStateFlow, which
 * emit the results. subscriptionMap and pageIndex are kept on the ViewModel, so they survive
 * configuration changes.
 */
package com.sylato.rmt.subscription

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.subscription.content.ChangeSubscribeStateFlow
import app.subscription.content.RefreshListStateFlow
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import app.log2.AppUtils
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.repository.UserSubscriptionModel
import kotlinx.coroutines.Dispatchers

/**
 * 描述：订阅频道列表页面ViewModel
 */
class SubscriptionViewModel : AppBaseViewModel() {

    /**
     * Created on first access; as a LinkedHashMap it iterates keys in the order they were first
     * put, so the Bundle lists come back in insertion order.
     */
    val subscriptionMap: MutableMap<Int, ArrayList<Bundle>> by lazy {
        LinkedHashMap()
    }

    /**
     * Starts at zero; no method of this class changes it.
     */
    var pageIndex = 0

    /**
     * First load of the page: the user's flat list in tab style, the groups otherwise.
     */
    fun loadSubscriptions(subUiType: SubscriptionContentType, tabFlag: Boolean): LiveData<Bundle> =
        getSubscriptionList(subUiType, tabFlag)

    /**
     * Re-reads the subscribed flags of the shown list (in tab style only the still subscribed
     * items stay) and appends the items subscribed elsewhere meanwhile.
     */
    fun refreshSubscriptions(
        subUiType: SubscriptionContentType,
        tabFlag: Boolean,
        param: Bundle,
        events: ArrayList<SubscriptionItemModel>,
        list: List<Bundle>
    ): LiveData<ArrayList<Bundle>> = liveData(Dispatchers.IO) {
        // The block starts once the LiveData has an active observer, on Dispatchers.IO; this
        // LiveDataScope is passed so the flow object can emit the refreshed list.
        RefreshListStateFlow(this, subUiType, list, events, param, tabFlag)
    }

    /**
     * Emits the item of a global subscribe change when the shown list doesn't hold it yet.
     */
    fun changeSubscriptionItemState(list: List<Bundle>, bundle: Bundle): LiveData<SubscriptionItemModel?> =
        liveData { ChangeSubscribeStateFlow(this, bundle, this@SubscriptionViewModel, list) }

    /**
     * Returns a LiveData that emits one Bundle. On success it holds b_response_state_key = true
     * and, in user mode, the list under pa_sub_list_key, otherwise the groups under
     * pa_sub_group_key. On failure it holds the server message under s_sub_msg_key.
     */
    fun getSubscriptionList(subUiType: SubscriptionContentType, isUser: Boolean): LiveData<Bundle> {
        return liveData(Dispatchers.IO) {
            val resultBundle = Bundle()
            // An exception from the request or from the handlers is caught here; getOrNull then
            // yields null, the second onSuccess is skipped and an empty Bundle is still emitted.
            runCatching {
                val mainService = AppRepository.mainService
                // The when covers both content types. For each, isUser picks the user-subscription
                // URL; otherwise it picks the block or discussion list URL.
                val url = when (subUiType) {
                    SubscriptionContentType.News ->
                        if (isUser) {
                            ApiCommonManager.instance.getUserSubListUrl()
                        } else {
                            ApiCommonManager.instance.getSubBlockListUrl()
                        }
                    SubscriptionContentType.Discussions ->
                        if (isUser) {
                            ApiCommonManager.instance.getDiscussionUserSubList()
                        } else {
                            ApiCommonManager.instance.getDiscussionList()
                        }
                }
                (if (isUser) {
                    mainService.getUserSubscriptionList(url)
                } else {
                    mainService.getSubscriptionList(url)
                }).onSuccess {
                    val userSubscriptionRepository = UserSubscriptionRepository(subUiType)
                    val userSubscriptionModel = this.data
                    // Only a non-null list reaches the repository, rewrapped in a new ApiResponse
                    // that keeps stat and msg. Null data or a null list leaves the repository
                    // unchanged, but the state key below is still set to true.
                    userSubscriptionModel?.list?.let {
                        val newBeanWrapper = ApiResponse(
                            this.stat,
                            UserSubscriptionModel(it),
                            this.msg,
                        )
                        userSubscriptionRepository.refreshSubscriptions(newBeanWrapper)
                    }
                    AppUtils.log(message = "getSubscriptionList is success isUser: $isUser msg: ${this.msg}")
                    resultBundle.putBoolean("b_response_state_key", true)
                }.onFail {
                    AppUtils.log(message = "getSubscriptionList is fail isUser: $isUser msg: ${this.msg}")
                    resultBundle.putString("s_sub_msg_key", this.msg)
                }
            }.getOrNull()?.onSuccess {
                val dataApiModel = this.data
                if (isUser) {
                    resultBundle.putParcelableArrayList("pa_sub_list_key", dataApiModel?.list)
                    AppUtils.log(message = "getSubscriptionList list : ${dataApiModel?.list?.size}")
                } else {
                    resultBundle.putParcelableArrayList("pa_sub_group_key", dataApiModel?.groups)
                }
            }
            // Emitted in every case, so observers always get one result. A Bundle with neither the
            // state key nor a message means the call threw.
            emit(resultBundle)
        }
    }
}
