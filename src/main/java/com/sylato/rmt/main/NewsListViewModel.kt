/*
 * Fetches one news list from a given URL through the app repository and hands the response to a
 * NewsListLoadContinuation. The continuation is built with the caller's receiver id, type, header
 * flag and refresh flag. The cache flag picks the request policy, and the flow itself comes from
 * requestFlow, inherited from AppBaseViewModel.
 */
package com.sylato.rmt.main

import app.main.NewsListLoadContinuation
import app.subscription.content.SubscriptionContentType
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.MainService

class NewsListViewModel : AppBaseViewModel(){

    var currentUrl:String? = null

    fun loadNewsFlow(
        url: String,
        receiverId: String,
        isRefresh:Boolean,
        type: SubscriptionContentType?,
        isShowBlockData: Boolean,
        isNeedCache : Boolean,
    ) =
        requestFlow({
            // When isNeedCache is true the request uses PRIOR_CACHE_AND_STORE_HEADERS; when it is
            // false it uses PRIOR_NET_AND_STORE_HEADERS.
            AppRepository.mainService.getNewsList(
                url,
                if (isNeedCache ) MainService.PRIOR_CACHE_AND_STORE_HEADERS else MainService.PRIOR_NET_AND_STORE_HEADERS
            )
        }) {
            // The continuation gets the caller's refresh flag, type and header flag to handle the
            // response.
            addAction(NewsListLoadContinuation(
                this,
                this@NewsListViewModel,
                receiverId,
                type,
                isShowBlockData,
                isRefresh
            )::load)
        }
}
