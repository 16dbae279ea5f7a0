/*
 * Builds the LiveData streams that a discussion's post list screen observes: one page of posts
 * packed into Bundles, and like/unlike requests. getPostListLiveData fetches a page on the IO
 * dispatcher and turns the response into a single SimpleDataListViewState. That state's
 * "pa_data_list" holds item Bundles told apart by "i_item_ui_type_key". The first page, requested
 * without a requestUrl, also gets an intro item, which is pushed to introLiveData as well, and a
 * read-stat URL; later pages are requested with the next URL carried by the previous state.
 * createPostBundle in the companion turns one post model into its item Bundle.
 */
package com.sylato.rmt.discussion

import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.cache.UserInfoStore
import app.cache2.ReadStateRecorder
import app.comment.ui.HistoryStore
import app.comment.ui.LoadState
import app.discussion.post.DiscussionPostItemHelper
import app.discussion.post.LikeStateLiveDataCoroutine
import app.mine.interactive.SimpleDataListViewState
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import com.szpmc.rmt.R
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.DiscussionPostListModel
import com.sylato.rmt.repository.DiscussionPostModel
import kotlinx.coroutines.Dispatchers

class DiscussionPostListViewModel : AppBaseViewModel() {

    /**
     * Sends the like or unlike of a post through its like/unlike api; on success the local like
     * history follows.
     */
    fun doPostLike(isLiked: Boolean, likeApiUrl: String, postId: String): LiveData<Bundle?> =
        liveData(Dispatchers.IO) {
            // The coroutine receives this LiveDataScope, so whatever it emits becomes the value of
            // the returned LiveData.
            LikeStateLiveDataCoroutine(postId, isLiked, this@DiscussionPostListViewModel, likeApiUrl).load(this)
        }
    @JvmField
    val introLiveData = MutableLiveData<Bundle>()
    /**
     * Mirrors the load state of each state emitted after a fetch; the missing-discussion error
     * path emits without updating it.
     */
    val loadingStateLiveData = MutableLiveData<LoadState>()
    /**
     * Read only for the current userId, to hide the subscribe button on the user's own posts.
     */
    private val userInfoPrefs = UserInfoStore()

    /**
     * Emits at most one state per call; pass null or empty requestUrl for the first page and the
     * previous state's next URL for later pages, and receiverUiIdentity is copied into the intro
     * and post items.
     */
    fun getPostListLiveData(
        receiverUiIdentity: String,
        discussionId: String?,
        typeKey: String?,
        requestUrl: String?
    ): LiveData<SimpleDataListViewState> {
        return liveData(Dispatchers.IO) {
            // Without a discussion id no request is made: the list is a single error item (type
            // 21, state 2) with the localized error text, and the state is LoadState.Error.
            if (discussionId.isNullOrEmpty()) {
                val errorMsg = RmtApplication.instance.getString(R.string.discussion_error_text)
                val data = Bundle()
                val dataList = arrayListOf(
                    Bundle().apply {
                        putInt(
                            "i_item_ui_type_key",
                            21
                        )
                        putInt(
                            "b_comment_loading_next_state_key",
                            2
                        )
                        putString(
                            "s_loading_msg_key",
                            errorMsg
                        )
                    }
                )
                data.putParcelableArrayList("pa_data_list", dataList)
                val viewState =
                    SimpleDataListViewState(
                        null,
                        data,
                        LoadState.Error
                    )
                emit(viewState)
                return@liveData
            }
            // An empty requestUrl falls back to the common list URL just like null, and any
            // Throwable from the call becomes a failed ApiResponse so that onFail below handles
            // it.
            val discussionPostListResp = try {
                AppRepository.getMainService().getDiscussionPostListData(
                    requestUrl?.takeIf { it.isNotEmpty() } ?: ApiCommonManager.getInstance().getDiscussionPostListUrl(),
                    discussionId,
                    typeKey
                )
            } catch (exception: Throwable) {
                ApiResponse.createFail(exception)
            }
            val isFirstPage = requestUrl.isNullOrEmpty()//第一次读取当前讨论详情数据
            var viewState: SimpleDataListViewState? = null
            // Both onSuccess and onFail assign viewState; if neither block runs, viewState stays
            // null and nothing is emitted.
            discussionPostListResp.onSuccess {
                // A success with no body is shown the same way as the missing-discussion error,
                // with the localized error text.
                val listModel = data as DiscussionPostListModel?
                if (listModel == null) {
                    val errorMsg = RmtApplication.instance.getString(R.string.discussion_error_text)
                    val data = Bundle()
                    val dataList = arrayListOf(
                        Bundle().apply {
                            putInt(
                                "i_item_ui_type_key",
                                21
                            )
                            putInt(
                                "b_comment_loading_next_state_key",
                                2
                            )
                            putString(
                                "s_loading_msg_key",
                                errorMsg
                            )
                        }
                    )
                    data.putParcelableArrayList("pa_data_list", dataList)
                    viewState = SimpleDataListViewState(
                        null,
                        data,
                        LoadState.Error
                    )
                    return@onSuccess
                }
                val postListBundle = mutableListOf<Bundle>()
                // The intro item (type 100) always goes first on a first page, even when introInfo
                // is null, and its subscribed flag falls back to false when the intro or its pk is
                // null.
                if (isFirstPage) {
                    val introBundle = listModel.introInfo.let { introModel ->
                        val bundle = Bundle().apply {
                            putParcelable(
                                "p_intro_info_model",
                                introModel
                            )
                            putInt(
                                "i_item_ui_type_key",
                                100
                            )
                            putString(
                                "s_item_event_receiver_id_key",
                                receiverUiIdentity
                            )
                            putBoolean(
                                "b_has_subscribed_btn_key",
                                introModel?.pk?.let {
                                    UserSubscriptionRepository(SubscriptionContentType.Discussions).isSubscribed(it)
                                } ?: false
                            )
                        }
                        introLiveData.postValue(bundle)
                        bundle
                    }
                    postListBundle.add(introBundle)
                }
                // One HistoryStore is shared by every post of the page to look up liked state.
                val storingPreference = HistoryStore()
                // A non-empty list takes this branch; a null or empty list falls through to run
                // below.
                viewState = listModel.list?.takeIf { it.isNotEmpty() }?.let { postModels ->
                    postModels.forEach { postModel ->
                        val postBundle = createPostBundle(
                            receiverUiIdentity,
                            postModel,
                            storingPreference,
                            userInfoPrefs
                        )
                        postListBundle.add(postBundle)
                    }
                    //增加下拉条目状态
                    val nextUrl = listModel.nextUrl
                    val resultBundle = Bundle()
                    if (isFirstPage) {
                        val introInfo = listModel.introInfo
                        // The read-stat URL is attached only on the first page.
                        resultBundle.putString("api_read_stat_url_key", introInfo?.readStatUrl)
                    }
                    //增加下拉条目状态
                    val nextState = nextUrl?.takeIf {
                        URLUtil.isValidUrl(it)
                    }?.let {
                        LoadState.Complete
                    } ?: LoadState.NoMore

                    val tmpList = ArrayList(postListBundle)
                    // This branch always has at least one post, so the footer (type 6) carrying
                    // nextState.stateValue is always appended here.
                    if (tmpList.isNotEmpty()) {
                        val loadingStateItem = Bundle().apply {
                            putInt(
                                "i_item_ui_type_key",
                                6
                            )
                            putInt(
                                "b_comment_loading_next_state_key",
                                nextState.stateValue
                            )
                        }
                        tmpList.add(loadingStateItem)
                    }
                    resultBundle.putParcelableArrayList("pa_data_list", tmpList)
                    SimpleDataListViewState(
                        nextUrl,
                        resultBundle,
                        nextState
                    )
                } ?: run {
                    // An empty first page shows the intro item followed by an empty-state item
                    // (type 21, state 1, no message), with LoadState.Empty and no next URL.
                    if (isFirstPage) {
                        val resultBundle = Bundle()
                        val tmpList = ArrayList(postListBundle)
                        val noMoreData = Bundle()
                        noMoreData.putInt(
                            "i_item_ui_type_key",
                            21
                        )
                        noMoreData.putInt(
                            "b_comment_loading_next_state_key",
                            1
                        )
                        noMoreData.putString(
                            "s_loading_msg_key",
                            null
                        )
                        tmpList.add(noMoreData)
                        resultBundle.putParcelableArrayList("pa_data_list", tmpList)
                        resultBundle.putString("api_read_stat_url_key", listModel.introInfo?.readStatUrl)
                        SimpleDataListViewState(
                            null,
                            resultBundle,
                            LoadState.Empty
                        )
                    } else {
                        // On a later empty page postListBundle holds nothing, so the footer check
                        // below skips and the list stays empty while the state still comes from
                        // nextUrl.
                        val nextUrl = listModel.nextUrl
                        //增加下拉条目状态
                        val nextState = nextUrl?.takeIf {
                            URLUtil.isValidUrl(it)
                        }?.let {
                            LoadState.Complete
                        } ?: LoadState.NoMore

                        val tmpList = ArrayList(postListBundle)
                        if (tmpList.isNotEmpty()) {
                            val loadingStateItem = Bundle().apply {
                                putInt(
                                    "i_item_ui_type_key",
                                    6
                                )
                                putInt(
                                    "b_comment_loading_next_state_key",
                                    nextState.stateValue
                                )
                            }
                            tmpList.add(loadingStateItem)
                        }
                        val resultBundle = Bundle()
                        resultBundle.putParcelableArrayList("pa_data_list", tmpList)
                        SimpleDataListViewState(
                            nextUrl,
                            resultBundle,
                            nextState
                        )
                    }
                }
            }.onFail {
                // The failure message from the response becomes the text of the single error item
                // (type 21, state 2).
                val msg = msg
                val data = Bundle()
                val dataList = arrayListOf(
                    Bundle().apply {
                        putInt(
                            "i_item_ui_type_key",
                            21
                        )
                        putInt(
                            "b_comment_loading_next_state_key",
                            2
                        )
                        putString(
                            "s_loading_msg_key",
                            msg
                        )
                    }
                )
                data.putParcelableArrayList("pa_data_list", dataList)
                viewState = SimpleDataListViewState(
                    null,
                    data,
                    LoadState.Error
                )
            }

            // The state is emitted before loadingStateLiveData is posted; postValue delivers on
            // the main thread later, so observers of the two may see them in either order.
            viewState?.let {
                emit(it)
                loadingStateLiveData.postValue(it.loadingState)
            }
        }
    }

    companion object {
        /**
         * Builds the item Bundle for one post; it overwrites postModel.thumbnailPics with the
         * limited list before parceling, so the caller's model is changed as well.
         */
        fun createPostBundle(
            receiverUiIdentity: String,
            postModel: DiscussionPostModel,
            discussionPreference: HistoryStore,
            userInfoSharePreferences: UserInfoStore
        ): Bundle {
            val resizeImages = DiscussionPostItemHelper.limitThumbnails(
                postModel.thumbnailPics,
                postModel.itemType
            )
            postModel.thumbnailPics = resizeImages
            return Bundle().apply {
                // The model is stored after its thumbnails are limited, so the item sees the
                // shortened list.
                putParcelable("p_post_model", postModel)
                // Liked state comes from the local history keyed by pk, not from the server model.
                putBoolean(
                    "b_post_is_like",
                    discussionPreference.isLikedNews(postModel.pk)
                )
                putBoolean(
                    "b_is_content_read_key",
                    ReadStateRecorder.getInstance()
                        .containsState(postModel.pk)
                )
                val postItemType = postModel.itemType
                // Worked cases: itemType "dis_video" gives 102, any type that parseLimit accepts
                // gives 101, and anything else gives -1.
                val viewType = when {
                    postItemType == "dis_video" -> {
                        102
                    }
                    DiscussionPostItemHelper.parseLimit(postItemType) != null -> {
                        101
                    }
                    else -> {
                        -1
                    }
                }
                putInt(
                    "i_item_ui_type_key",
                    viewType
                )
                putString(
                    "s_item_event_receiver_id_key",
                    receiverUiIdentity
                )
                putBoolean("b_is_subscribed_key", postModel.isAlreadySub)
                // The button shows only when the post allows it and its author is not the current
                // user, so authors never get it on their own posts.
                putBoolean(
                    "b_is_show_subscribe_btn_key",
                    userInfoSharePreferences.userId != postModel.authorUid && postModel.isShowSubBtn

                )
            }
        }
    }
}
