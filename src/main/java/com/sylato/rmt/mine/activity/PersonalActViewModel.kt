/*
 * Loads a user's activity list one page at a time on the IO dispatcher and turns it into a flat
 * list of Bundles, each tagged with an item UI type, wrapped in a SimpleDataListViewState. The
 * first page adds a header Bundle built from the author info and also posts it to
 * headerInfoLiveData. Later pages pass the next URL from the previous state. A written-off author,
 * an empty first page or a failed request each end in a single footer item with an Empty or Error
 * state. Normal pages go through buildPage, which adds a load-more footer.
 */
package com.sylato.rmt.mine.activity

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.cache.UserInfoPrefsProvider
import app.comment.ui.LoadState
import app.mine.interactive.SimpleDataListViewState
import com.szpmc.rmt.R
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.ApiResponse.Companion.isSuccess
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.PersonalActDataModel
import kotlinx.coroutines.Dispatchers

class PersonalActViewModel : AppBaseViewModel() {

    val savedFloatLiveData = MutableLiveData<Float>()
    /**
     * Read once from the dimension resource when the view model is created; it is a var, so
     * callers may overwrite it.
     */
    var introInfoHeight = RmtApplication.instance.resources.getDimensionPixelOffset(
        R.dimen.personal_act_intro_info_height)
    /**
     * Receives the header Bundle of each successful first page, in addition to its place at the
     * top of the emitted list.
     */
    val headerInfoLiveData = MutableLiveData<Bundle>()
    val listLiveData = MutableLiveData<Bundle>()

    /**
     * Each call returns a new LiveData that runs one request and emits exactly one state at the
     * end of the block.
     */
    fun getActivityListData(receiverUiIdentity: String, userId: String?, nextUrl: String?) =
        liveData<SimpleDataListViewState>(Dispatchers.IO) {
            var resultState: SimpleDataListViewState? = null
            // Used only in the error footer; replaced by the response message when the request
            // does not succeed.
            var errMsg: String? = RmtApplication.instance.getString(R.string.personal_act_error_text)

            // Collects the header and item Bundles in display order; stays empty when there is no
            // usable data.
            val listData = ArrayList<Bundle>()
            //  查看当前登录用户自己时不传 uid
            val userId = if (userId == UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null)
            ) null else userId

            var result: ApiResponse<PersonalActDataModel>? = null
            // Both requests wrap exceptions with runCatching and turn them into a failed response,
            // so a network error leads to the error footer rather than an exception.
            if (nextUrl != null) {
                result = runCatching {
                    AppRepository.getMainService().getPersonalActList(nextUrl, userId.orEmpty())
                }.getOrElse {
                    ApiResponse.createFail(it)
                }
            }
            // The plain first-page request runs whenever no next URL was given.
            if (result == null) {
                result = runCatching {
                    AppRepository.getMainService().getPersonalActList(userId = userId.orEmpty())
                }.getOrElse {
                    ApiResponse.createFail(it)
                }
            }
            val isSuccess = ApiResponse.isSuccess(result)
            if (!isSuccess) {
                errMsg = result.msg
            }
            val resultData = if (isSuccess) result.data else null
            if (resultData != null) {
                // An empty nextUrl also counts as a first page, although the next-URL request
                // above was still sent with that empty string.
                val isFirstPage = nextUrl == null || nextUrl.isNullOrEmpty() == true

                val authorInfo = resultData.authorInfo
                //  作者已注销：只显示一条提示
                if (isFirstPage && authorInfo != null && authorInfo.isWrittenOff()) {
                    val loadingMsg = authorInfo.showStatMsg.takeIf { !it.isNullOrBlank() }
                        ?: RmtApplication.instance.getString(R.string.personal_not_exist)
                    // listData is still empty at this point, so the list holds only this type 21
                    // footer with loading state 1 and the status message.
                    val foreEnd = Bundle().apply {
                        putParcelableArrayList("pa_data_list", ArrayList(listData).apply {
                            add(Bundle().apply {
                                putInt("i_item_ui_type_key", 21)
                                putInt("b_comment_loading_next_state_key", 1)
                                putString("s_loading_msg_key",
                                    loadingMsg)
                            })
                        })
                    }
                    resultState = SimpleDataListViewState(null, foreEnd, LoadState.Empty)
                }

                if (resultState == null) {
                    if (isFirstPage) {
                        val head = Bundle().apply {
                            putParcelable("p_author_info_model", authorInfo)
                            putBoolean("b_is_subscribed_key",
                                authorInfo?.isAlreadySub() == true)
                            // True only when a stored user id exists and equals the author's uid;
                            // false if either is missing.
                            putBoolean("b_is_myself_key", UserInfoPrefsProvider.mSharedPreferences
                                .getString("u_id_key", null)?.let {
                                    it == authorInfo?.uid
                                } == true)
                            putInt("i_item_ui_type_key", 100)
                            putString("s_item_event_receiver_id_key", receiverUiIdentity)
                        }
                        headerInfoLiveData.postValue(head)

                        listData.add(head)
                    }

                    // A null or empty list is treated the same as no content.
                    val contentList = resultData.list.takeIf { it?.isNotEmpty() == true }
                    if (contentList != null) {
                        contentList.forEach { act ->
                            listData.add(Bundle().apply {
                                putParcelable("p_act_item_model", act)
                                putInt("i_item_ui_type_key", 101)
                                putString("s_item_event_receiver_id_key", receiverUiIdentity)
                            })
                        }
                    }

                    // An empty later page still goes through buildPage; with no items and no
                    // header the list stays empty, so no footer is added.
                    resultState = if (contentList != null || !isFirstPage) {
                        buildPage(resultData.nextUrl, listData)
                    } else {
                        // Empty first page: the header followed by a type 21 footer with state 1
                        // and no message, reported as Empty.
                        val foreEnd = Bundle().apply {
                            putParcelableArrayList("pa_data_list", ArrayList(listData).apply {
                                add(Bundle().apply {
                                    putInt("i_item_ui_type_key", 21)
                                    putInt("b_comment_loading_next_state_key", 1)
                                    putString("s_loading_msg_key",
                                        null)
                                })
                            })
                        }
                        SimpleDataListViewState(null, foreEnd, LoadState.Empty)
                    }
                }
            }

            // Reached when the request failed or succeeded with null data; in the latter case
            // errMsg keeps the default error text.
            if (resultState == null) {
                resultState = SimpleDataListViewState(null, Bundle().apply {
                    putParcelableArrayList("pa_data_list",
                        ArrayList(listData).apply {
                        add(Bundle().apply {
                            putInt("i_item_ui_type_key", 21)
                            putInt("b_comment_loading_next_state_key", 2)
                            putString("s_loading_msg_key",
                                errMsg)
                        })
                    })
                }, LoadState.Error)
            }

            emit(resultState)
        }
}

/**
 * Wraps a page of items with a load-more footer and chooses Complete or NoMore from the next URL.
 */
private fun buildPage(nextUrl: String?, listData: MutableList<Bundle>): SimpleDataListViewState {
    // More pages are expected only for a non-null nextUrl that URLUtil accepts; for example, an
    // empty or malformed string gives NoMore.
    val isMore = nextUrl != null && URLUtil.isValidUrl(nextUrl)
    val newState = if (isMore) {
        LoadState.Complete
    } else {
        LoadState.NoMore
    }

    // The extra slot in the capacity is for the footer.
    val newList = ArrayList<Bundle>(listData.size + 1).apply {
        addAll(listData)
        if (isNotEmpty()) {
            add(Bundle().apply {  //  应该总是数据列表的最后一个元素 来加载更多
                putInt("i_item_ui_type_key", 6)
                putInt("b_comment_loading_next_state_key", newState.stateValue)
            })
        }
    }

    // nextUrl is stored as it was received, even when it failed the URL check.
    return SimpleDataListViewState(nextUrl, Bundle().apply {
        putParcelableArrayList("pa_data_list", newList)
    }, newState)
}
