/*
 * Sends statistics requests through AppRepository.mainService away from the main thread, and logs
 * the result of each one. Share events run in a liveData builder on IO, so the request is tied to
 * the lifecycle of the given owner. URL batches run one after another in viewModelScope. Each URL
 * in a batch is recorded in sentUrls before its request starts, so repeats can be skipped on
 * request. A failed URL is removed from sentUrls, and the whole set is emptied when the view model
 * is cleared.
 */
package com.sylato.rmt.launcher

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.observe
import androidx.lifecycle.viewModelScope
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.AppRepository
import app.log2.logInfo
import app.log2.log
import app.log2.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatisticsViewModel : AppBaseViewModel() {

    /**
     * Gets each URL passed to sendStatistics when its turn comes, whether or not distinctUrls was
     * set, so a later distinct call skips any URL that is in flight or done.
     */
    val sentUrls = ArraySet<String>()

    fun sendShareStatistics(
        owner: LifecycleOwner,
        statisticsUrl: String,
        id: String?
    ) {
        if (id == null) {
            logInfo(msg = "sendShareStatistics eventId can not be null!")
            return
        }
        // The builder block starts only once the LiveData is observed, so the request waits until
        // owner is at least started.
        liveData<Unit>(Dispatchers.IO) {
            log(msg = "in sendShareStatistics OkHttp")
            kotlin.runCatching {
                AppRepository.mainService.sendStatistics(statisticsUrl, eventIdValue = id)
                log(msg = "sendShareStatistics OkHttp success")
            }.apply {
                onFailure {
                    logError(it, "sendShareStatistics OkHttp error ")
                }
            }
        }.observe(owner) {
            log(msg = "sendShareStatistics $id is over ")
        }
    }

    fun sendStatistics(
        statisticsUrls: List<String>,
        distinctUrls: Boolean = false
    ) {
        viewModelScope.launch {
            statisticsUrls.forEach { url ->
                if (distinctUrls && sentUrls.contains(url)) {
                    return@forEach
                }
                sentUrls.add(url)
                // The loop suspends here until the request ends, so URLs are sent strictly in list
                // order.
                withContext(Dispatchers.IO) {
                    kotlin.runCatching {
                        AppRepository.mainService.sendStatistics(url)
                        log(msg = "sendStatistics success, url: $url ")
                    }.apply {
                        onFailure {
                            logError(it, "sendStatistics error ")
                            // 失败的话，直接移除。后面可以再发送。
                            withContext(Dispatchers.Default) {
                                sentUrls.remove(url)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * category and event are plain constructor parameters, not properties, so nothing outside the
     * constructor can read them.
     */
    enum class StatisticsEvent(category: String, event: String) {
        StartApp("", "Dau"),
    }

    class SendStatisticsObserver<T>(
        private val uiScene: StatisticsEvent
    ) : Observer<T> {
        /**
         * Logs the scene name for every value delivered, ignoring the value itself.
         */
        override fun onChanged(t: T) {
            log(msg = "sendStatistics uiScene:${uiScene.name} is over ")
        }
    }

    override fun onCleared() {
        super.onCleared()
        sentUrls.clear()
    }
}
