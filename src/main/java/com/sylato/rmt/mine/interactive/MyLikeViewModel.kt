/*
 * Loads one page of the user's liked articles and turns it into a SimpleDataListViewState for the
 * list delegate. Each call builds a new LiveData that runs the request on Dispatchers.IO and folds
 * any thrown exception into a failed ApiResponse. It emits at most one state: article rows plus a
 * footer row, an empty-tip row, or an error-tip row.
 */
package com.sylato.rmt.mine.interactive

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.comment.ui.LoadState
import app.mine.interactive.SimpleDataListViewState
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.NewsDataModel
import kotlinx.coroutines.Dispatchers

class MyLikeViewModel: ViewModel() {

    fun getUserLikedArticleListData(nextUrl:String?): LiveData<SimpleDataListViewState> {

        return liveData(context = Dispatchers.IO) {
            var state: SimpleDataListViewState? = null

            kotlin.runCatching {
                // falls back to the first page when no usable next url is given
                nextUrl?.takeIf { it.isNotEmpty() }?.let {
                    AppRepository.mainService.getUserLikedArticleListData(it)
                } ?: AppRepository.mainService.getUserLikedArticleListData()
            }.getOrElse { ApiResponse.createFail(it) }
                .onSuccess {

                    // A null body, or a null or empty list, falls to the Empty state below, whose
                    // single tip row (type 21) carries state value 1.
                    state = data?.let { listModel ->
                        listModel.list?.takeIf { it.isNotEmpty() }?.let { itemList->
                            val nextUrl = listModel.nextUrl
                            val dataBundleList = itemList.map { articleItemData->
                                NewsDataModel.modelToArticleBundle(articleItemData)
                            }
                            // The footer shows Complete only when URLUtil.isValidUrl accepts that
                            // link; a null or malformed link ends paging with NoMore. For example,
                            // 20 items with a valid link give 21 rows, the last a type 6 footer in
                            // the Complete state.
                            val footerNextState = nextUrl?.takeIf { URLUtil.isValidUrl(it) }?.let {
                                LoadState.Complete
                            } ?: LoadState.NoMore

                            // Sized for the items plus the footer row.
                            val dataList = ArrayList<Bundle>(dataBundleList.size + 1).apply {
                                addAll(dataBundleList)
                                if (isNotEmpty()) {
                                    add(Bundle().apply {
                                        putInt("i_item_ui_type_key", 6)
                                        putInt("b_comment_loading_next_state_key", footerNextState.stateValue)
                                    })
                                }
                            }

                            return@let SimpleDataListViewState(
                                nextUrl = nextUrl,
                                params = Bundle().apply {
                                    putParcelableArrayList("pa_data_list", dataList)
                                },
                                loadingState = footerNextState
                            )
                        }
                    } ?: SimpleDataListViewState(
                        nextUrl = null,
                        params = Bundle().apply {
                            putParcelableArrayList("pa_data_list", ArrayList<Bundle>().apply {
                                add(Bundle().apply {
                                    putInt("i_item_ui_type_key", 21)
                                    putInt("b_comment_loading_next_state_key", 1)
                                    putString("s_loading_msg_key", null)
                                })
                            })
                        },
                        loadingState = LoadState.Empty
                    )
                }
                .onFail {

                    // A failed request yields one type 21 tip row with state value 2, a null
                    // nextUrl and LoadState.Error.
                    Bundle().apply {
                        putParcelableArrayList("pa_data_list",
                            ArrayList<Bundle>().apply {
                                add(Bundle().apply {
                                    putInt("i_item_ui_type_key", 21)
                                    putInt("b_comment_loading_next_state_key",2)
                                    putString("s_loading_msg_key", null)
                                })
                            })

                    }.also {
                        state = SimpleDataListViewState(
                            nextUrl = null,
                            params = it,
                            loadingState = LoadState.Error,
                        )
                    }

                }

            // state stays null only when neither callback ran, and then nothing is emitted.
            state?.also {
                emit(it)
            }

        }
    }
}
