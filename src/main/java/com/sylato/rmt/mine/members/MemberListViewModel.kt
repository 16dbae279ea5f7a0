/*
 * Builds the member list for a news item as LiveData of SimpleDataListViewState: getMemberListData
 * fetches members on the IO dispatcher, turns each member into a keyed Bundle row and emits one
 * state. Item types (101 member, 21 single loading item, 6 footer) and Bundle keys must match what
 * the list's view holders, such as MemberViewHolder, read. createListViewState appends the footer
 * and derives the load state from nextUrl.
 */
package com.sylato.rmt.mine.members

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cache.UserInfoPrefsProvider
import app.mine.interactive.SimpleDataListViewState
import app.comment.ui.LoadState
import com.szpmc.rmt.R
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.MemberListDataModel
import kotlinx.coroutines.Dispatchers

class MemberListViewModel : AppBaseViewModel() {

    /**
     * The state depends on the result: member rows plus a footer, an empty-state item on a first
     * load (isPage false) with no members, a footer-less empty page when paging, or otherwise an
     * error item.
     */
    fun getMemberListData(
        receiverUiIdentity: String,
        followedUid: String?,
        newsId: String?,
        isPage: Boolean
    ): LiveData<SimpleDataListViewState> {
        return liveData(Dispatchers.IO) {
            var viewState: SimpleDataListViewState? = null
            // Kept when newsId is null or a successful response has null data; replaced by the
            // response message on any failure.
            var errMsg: String? = RmtApplication.instance.getString(R.string.member_list_error_text)
            // A thrown exception becomes a failure response, so it takes the same error path as a
            // server failure.
            val apiResText: ApiResponse<MemberListDataModel>? = runCatching {
                if (newsId != null) {
                    val uid = UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null)
                    AppRepository.mainService.getMemberList(
                        newsId,
                        if (followedUid != uid) {
                            followedUid
                        } else {
                            // uid一样，不传
                            null
                        }
                    )
                } else {
                    null
                }
            }.getOrElse { ApiResponse.createFail(it) }
            if (apiResText != null) {
                if (!ApiResponse.isSuccess(apiResText)) {
                    errMsg = apiResText.msg
                }
            }
            val apiRes = if (apiResText != null && ApiResponse.isSuccess(apiResText) && apiResText.data != null) {
                apiResText
            } else {
                null
            }
            if (apiRes != null) {
                val data = apiRes.data
                if (data != null) {
                    val dataList = arrayListOf<Bundle>()
                    val list = data.list
                    if (!list.isNullOrEmpty()) {
                        for (authorInfoModel in list) {
                            // The stored uid is copied into each row so the view holder can hide
                            // the subscribe button on the user's own entry.
                            dataList.add(Bundle().apply {
                                putParcelable("p_author_info_model", authorInfoModel)
                                putInt("i_item_ui_type_key", 101)
                                putString("s_item_event_receiver_id_key", receiverUiIdentity)
                                putBoolean("b_is_subscribed_key", authorInfoModel.isAlreadySub())
                                // 自己
                                putString(
                                    "s_uid_key",
                                    UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null)
                                )
                            })
                        }
                    }
                    if (dataList.isNotEmpty()) {
                        viewState = createListViewState(data.nextUrl, dataList)
                    }

                    viewState?:let {
                        if(!isPage) {
                            // single loading item showing the empty state
                            viewState = SimpleDataListViewState(null, Bundle().apply {
                                putParcelableArrayList("pa_data_list", arrayListOf(Bundle().apply {
                                    putInt("i_item_ui_type_key", 21)
                                    putInt("b_comment_loading_next_state_key", 1)
                                    putString("s_loading_msg_key", null)
                                }))
                            }, LoadState.Empty)
                        }else{
                            // A later page with no members yields an empty list without a footer
                            // instead of the empty-state item.
                            viewState = createListViewState(data.nextUrl, dataList)
                        }
                    }
                }
            }
            // Null here means newsId was null, the call failed or data was null; the single item
            // shows errMsg with state 2.
            viewState?:let {
                // single loading item showing the error message
                viewState = SimpleDataListViewState(null, Bundle().apply {
                    putParcelableArrayList("pa_data_list", arrayListOf(Bundle().apply {
                        putInt("i_item_ui_type_key", 21)
                        putInt("b_comment_loading_next_state_key", 2)
                        putString("s_loading_msg_key", errMsg)
                    }))
                }, LoadState.Error)
            }
            emit(viewState!!)
        }
    }

    /**
     * Three rows and a nextUrl accepted by URLUtil give four items and Complete; a null or invalid
     * nextUrl gives NoMore.
     */
    private fun createListViewState(nextUrl: String?, listData: ArrayList<Bundle>): SimpleDataListViewState {
        val loadState = if (nextUrl != null && URLUtil.isValidUrl(nextUrl)) {
            LoadState.Complete
        } else {
            LoadState.NoMore
        }
        // The copy leaves room for the footer and leaves the caller's list unchanged.
        val dataList = ArrayList<Bundle>(listData.size + 1)
        dataList.addAll(listData)
        if (dataList.isNotEmpty()) {
            // footer item showing the load-more state
            dataList.add(Bundle().apply {
                putInt("i_item_ui_type_key", 6)
                putInt("b_comment_loading_next_state_key", loadState.stateValue)
            })
        }
        return SimpleDataListViewState(nextUrl, Bundle().apply {
            putParcelableArrayList("pa_data_list", dataList)
        }, loadState)
    }
}
