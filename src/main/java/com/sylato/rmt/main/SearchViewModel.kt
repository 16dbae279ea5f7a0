package com.sylato.rmt.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.main.SearchHistoryFlow
import app.main.SearchHotWordFlow
import app.main.SearchResultFlow
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import kotlinx.coroutines.Dispatchers

/**
 * Search data: the result page of a keyword, the hot words, the local history of an entrance,
 * and the click statistics of a hot word.
 */
class SearchViewModel : AppBaseViewModel() {

    /** The result page address of [keyword], asked from [searchUrl]. */
    fun getResultData(searchUrl: String, keyword: String): LiveData<Bundle> = liveData(Dispatchers.IO) {
        with(SearchResultFlow(this@SearchViewModel, searchUrl, keyword)) { invoke() }
    }

    /** The hot words from [hotWordUrl]; each tag posts its clicks to [receiverId]. */
    fun getHotData(receiverId: String, hotWordUrl: String): LiveData<Bundle> = liveData(Dispatchers.IO) {
        with(SearchHotWordFlow(this@SearchViewModel, hotWordUrl, receiverId)) { invoke() }
    }

    /** The search history kept for the entrance [entranceId]; tags post their clicks to [receiverId]. */
    fun getHotAndHistoryData(receiverId: String, entranceId: String): LiveData<Bundle> = liveData(Dispatchers.IO) {
        with(SearchHistoryFlow(entranceId, this@SearchViewModel, receiverId)) { invoke() }
    }

    /** Counts a click on the hot word [wordId]; answers the success or failure bundle. */
    fun emitHotSearchWord(wordId: String): LiveData<Bundle> = liveData(Dispatchers.IO) {
        val response = try {
            AppRepository.getMainService().searchWordStatistics(wordId = wordId)
        } catch (e: Throwable) {
            ApiResponse.createFail(e)
        }
        emit(if (ApiResponse.isSuccess(response)) buildSuccessBundle() else buildFailureBundle {
            putString("s_api_msg_key", response.msg)
        })
    }
}
