/*
 * Loads favourites (type 1) or history (any other type) page by page and delivers each page as a
 * Bundle through LiveData. The private listUrl acts as the cursor: a refresh resets it to the
 * first-page URL, and each successful response replaces it with the server's next URL. When
 * listUrl is empty, an empty list is returned without a request. For favourites, every returned
 * item with a pk is also marked as collected in articleStore, and failures become a bundle whose
 * success flag is false.
 */
package com.sylato.rmt.mine.fav

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.comment.ui.HistoryStore
import app.comment.ui.LoadState
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.NewsDataModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers

class FavAndHistoryTabViewModel : ViewModel() {
    val articleStore = HistoryStore()
    // URL of the next page to load; empty when there is nothing more
    private var listUrl = ""

    fun getFavOrHistoryData(
        type: Int,
        refreshListUrl: Boolean,
        receiverId: String,
    ): LiveData<Bundle> {
        // Each call builds a new LiveData whose block runs on the IO dispatcher once it is
        // observed, reading and updating the shared listUrl.
        return liveData(context = Dispatchers.IO) {
            if (refreshListUrl) {
                if (type == 1) {
                    listUrl = ApiCommonManager.instance.favListUrl
                } else {
                    listUrl = ApiCommonManager.instance.historyListUrl
                }
            }

            val bundle = Bundle()
            // When no next page exists, the result is an empty list emitted without setting
            // b_response_success_key.
            if (listUrl.isEmpty()) {
                bundle.putParcelableArrayList(
                    "pal_data_list_content_key",
                    arrayListOf()
                )
                emit(bundle)
                return@liveData
            }

            try {
                val result = if (type == 1) {
                    AppRepository.mainService.getUserCollectionData(listUrl)
                } else {
                    AppRepository.mainService.getUserHistoryData(listUrl)
                }
                result.onSuccess {
                    if (type == 1) {
                        data?.list?.forEach {
                            it.pk?.let { pk ->
                                articleStore.setCollectHistory(pk, true)
                            }
                        }
                    }
                }
                // nextUrl sets both the cursor and the footer state. A non-empty valid URL gives
                // Complete and becomes the next listUrl. A null one gives NoMore and clears
                // listUrl, so the next non-refresh call returns an empty list.
                result.onSuccess {
                    val nextUrl = data?.nextUrl
                    listUrl = nextUrl ?: ""
                    var loadState: LoadState = LoadState.NoMore
                    if (!nextUrl.isNullOrEmpty() && URLUtil.isValidUrl(nextUrl)) {
                        loadState = LoadState.Complete
                    }
                    val dataList = data?.list?.map { model ->
                        return@map NewsDataModel.modelToArticleBundle(model)
                            .apply {
                                // Every item bundle carries receiverId under the list identity
                                // key.
                                putString("l_list_identity_key", receiverId)
                            }
                    } ?: emptyList()

                    val list = ArrayList<Bundle>(dataList)
                    // A footer item of UI type 6 that carries the load state is appended only when
                    // the page has items, so an empty page gets no footer.
                    if (list.isNotEmpty()) {
                        list.add(Bundle().apply {
                            putInt("i_item_ui_type_key", 6)
                            putInt("b_comment_loading_next_state_key", loadState.stateValue)
                        })
                    }
                    bundle.putParcelableArrayList(
                        "pal_data_list_content_key",
                        list
                    )
                    bundle.putBoolean("b_response_success_key", true)
                }.onFail {
                    // Turning a reported failure into an IOException sends it to the catch below,
                    // so reported failures and thrown errors give the same error bundle, with msg
                    // as its message.
                    throw IOException(msg)
                }
            } catch (e: Exception) {
                bundle.putString("s_error_msg_key", e.message)
                bundle.putBoolean("b_response_success_key", false)
            }
            // The bundle is emitted whether the request succeeded or failed.
            emit(bundle)
        }
    }
}
