/*
 * Loads one page of the user's own comments or of replies to them and turns it into a
 * SimpleDataListViewState for a list screen, besides offering comment deletion. Each call builds a
 * fresh LiveData on the IO dispatcher: the service call runs, its ApiResponse goes through
 * onSuccess or onFail, and the chosen state is emitted at most once. Rows are Bundles stored under
 * "pa_data_list", each tagged with an "i_item_ui_type_key"; a non-empty page ends with a footer
 * row holding the next-page LoadState, while empty and failed loads yield a single placeholder
 * row.
 */
package com.sylato.rmt.mine.interactive

import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.comment.ui.LoadState
import app.mine.interactive.DeleteCommentCoroutine
import app.mine.interactive.SimpleDataListViewState
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import kotlinx.coroutines.Dispatchers

class MyCommentAndReplyViewModel : ViewModel() {
    /** Deletes one of my comments (DeleteCommentCoroutine); emits whether the server took it. */
    fun deleteComment(commentId: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        DeleteCommentCoroutine(commentId).deleteComment(this)
    }

    fun getMyCommentAndReplyListData(tabIndex: Int, nextUrl: String?): LiveData<SimpleDataListViewState> {
        return liveData(Dispatchers.IO) {
            var myCommentListViewState: SimpleDataListViewState? = null
            // Any exception thrown by the service call is turned into a failed ApiResponse, so
            // errors reach onFail instead of escaping the liveData block.
            val remoteSourceResponse = runCatching {
                // A non-null nextUrl is passed to the service to fetch that page; when it is null
                // the elvis falls through to the no-argument calls below.
                nextUrl?.let {
                    // tabIndex 1 selects getUserCommentListData and every other value
                    // getUserReplyCommentListData, e.g. tabIndex 2 with a null nextUrl calls
                    // getUserReplyCommentListData().
                    when (tabIndex) {
                        1 -> AppRepository.mainService.getUserCommentListData(it)
                        else -> AppRepository.mainService.getUserReplyCommentListData(it)
                    }
                }
                    ?: when (tabIndex) {
                        1 -> AppRepository.mainService.getUserCommentListData()
                        else -> AppRepository.mainService.getUserReplyCommentListData()
                    }
            }.getOrElse { t -> ApiResponse.createFail(t) }

            remoteSourceResponse.onSuccess {
                // Null data, null comments or an empty comments list all make this chain null, so
                // the elvis below yields the Empty placeholder state instead of a list.
                myCommentListViewState = data?.let { commentDataListModel ->
                    commentDataListModel.comments?.takeIf {
                        it.isNotEmpty()
                    }?.let { comments ->
                        val responseNextUrl: String? = commentDataListModel.nextUrl
                        // Each comment becomes one row Bundle carrying the model object and item
                        // type 30.
                        val itemList = comments.map { myCommentDataModel ->
                            bundleOf(
                                "p_comment_obj_key" to myCommentDataModel,
                                "i_item_ui_type_key" to 30
                            )
                        }
                        // The footer gets Complete only when the server's nextUrl is non-null and
                        // URLUtil.isValidUrl accepts it; a null or malformed URL gives NoMore.
                        val loadState = responseNextUrl?.let {
                            responseNextUrl.takeIf {
                                URLUtil.isValidUrl(responseNextUrl)
                            }
                        }?.let {
                            LoadState.Complete
                        } ?: LoadState.NoMore

                        // Sized for the comment rows plus the one footer row.
                        val viewData = ArrayList<Bundle>(itemList.size + 1)
                        viewData.addAll(itemList)
                        if (viewData.isNotEmpty()) {
                            // footer item carrying the next-page loading state
                            viewData.add(
                                bundleOf(
                                    "i_item_ui_type_key" to 6,
                                    "b_comment_loading_next_state_key" to loadState.stateValue
                                )
                            )
                        }

                        // The raw responseNextUrl is kept in the state even when it failed
                        // validation and the footer says NoMore.
                        SimpleDataListViewState(
                            responseNextUrl,
                            Bundle().apply {
                                putParcelableArrayList("pa_data_list", viewData)
                            },
                            loadState
                        )
                    }
                }
                    ?: SimpleDataListViewState(
                        null,
                        Bundle().apply {
                            // Empty case: a single item of type 21 with loading state 1 stands in
                            // for the list, and the next URL is null.
                            putParcelableArrayList("pa_data_list", arrayListOf<Bundle>().apply {
                                add(
                                    bundleOf(
                                        "i_item_ui_type_key" to 21,
                                        "b_comment_loading_next_state_key" to 1,
                                        "s_loading_msg_key" to null
                                    )
                                )
                            })
                        },
                        LoadState.Empty
                    )
            }.onFail {
                // Failure mirrors the empty placeholder but with loading state 2 and
                // LoadState.Error, which keeps it distinguishable from the empty case.
                myCommentListViewState = SimpleDataListViewState(
                    null,
                    Bundle().apply {
                        putParcelableArrayList("pa_data_list", arrayListOf<Bundle>().apply {
                            add(
                                bundleOf(
                                    "i_item_ui_type_key" to 21,
                                    "b_comment_loading_next_state_key" to 2,
                                    "s_loading_msg_key" to null
                                )
                            )
                        })
                    },
                    LoadState.Error
                )
            }
            // Nothing is emitted unless one of the branches above assigned a state.
            myCommentListViewState?.let { emit(it) }
        }
    }
}
