/*
 * Builds the interest square list, where a post list request, optionally joined with the user's
 * discussion subscriptions, becomes one Bundle of item Bundles. getPostListData picks the source,
 * and fetchSquarePostList makes the service call on the IO dispatcher. convertToLogicLayerData
 * maps the response into rows tagged by "i_item_ui_type_key": a subscription header, an optional
 * activity gallery, a title row, one row per post and a load-more footer. The header rows are left
 * out when a discussion id is given.
 */
package com.sylato.rmt.interest

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import app.authorized.AuthorizedSession
import app.comment.ui.HistoryStore
import app.comment.ui.LoadState
import app.subscription.content.SubscriptionContentType
import app.cache.UserInfoStore
import app.log2.printLog

import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.discussion.DiscussionPostListViewModel
import com.sylato.rmt.home.CombinedLiveData
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.DiscussionPostListModel
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.subscription.SubscriptionViewModel

import app.interest.DiscussionErrorLambda
import app.interest.DiscussionSuccessLambda
import app.interest.EmptyDiscussionLogLambda
import kotlinx.coroutines.Dispatchers

class InterestViewModel(private val mSubViewModel: SubscriptionViewModel) :
    AppBaseViewModel() {

    /**
     * One store per view model, handed to every post row built by convertToLogicLayerData.
     */
    private val userInfoHolder: UserInfoStore = UserInfoStore()

    companion object{
        // Lives in the companion, so it takes the view model explicitly to reach its bundle
        // builders and user store; postList and subscriptionData may both be null.
        private fun convertToLogicLayerData(model:InterestViewModel,
                                            postList: ApiResponse<DiscussionPostListModel>?,
                                            receiverId: String,
                                            skipHeaders: Boolean,
                                            subscriptionData: Bundle?): Bundle {

            //success
            val successRes = postList?.takeIf { ApiResponse.isSuccess(it) }
            // A null response, or one that ApiResponse.isSuccess rejects, yields a failure Bundle
            // and no rows are built.
            if (successRes == null) {
                return model.buildFailureBundle(DiscussionErrorLambda(postList))
            }

            val postListModel = successRes.data
            // A successful response without data still counts as success but carries no rows.
            if (postListModel == null) {
                return model.buildSuccessBundle(EmptyDiscussionLogLambda)
            }


            // Paging depends only on a non-empty nextUrl, while hasList decides further down
            // whether a footer row is added.
            val hasNextData = !postListModel.nextUrl.isNullOrEmpty()
            val hasList = !postListModel.list.isNullOrEmpty()

            val bundleList = arrayListOf<Bundle>()

            if (!skipHeaders) {
                bundleList.add(
                    Bundle().apply {
                        putString("s_item_event_receiver_id_key", receiverId)
                        putInt("i_item_ui_type_key", 110)
                        // A non-empty subscription list becomes one Bundle per model, each tagged
                        // with the receiver id; a missing or empty list stores an empty ArrayList
                        // instead, so the header row always has this key.
                        subscriptionData?.getParcelableArrayList<SubscriptionItemModel>("pa_sub_list_key")
                            ?.takeIf { it.isNotEmpty() }?.apply {
                                putParcelableArrayList("p_subscriptionItem_models",
                                    this.mapTo(ArrayList<Bundle>()) {
                                        Bundle().apply {
                                            putParcelable("p_subscriptionItem_model", it)
                                            putString("s_item_event_receiver_id_key", receiverId)
                                        }
                                    }
                                )
                            } ?: kotlin.run {
                            this.putParcelableArrayList(
                                "p_subscriptionItem_models",
                                ArrayList<Bundle>(0)
                            )
                        }
                    }
                )


                // The gallery row appears only when the activity has at least one entry.
                postListModel.activity?.takeIf { !it.list.isNullOrEmpty() }?.let { activity ->
                    bundleList.add(
                        Bundle().apply {
                            putParcelable("p_article_gallery", activity)
                            putInt("i_item_ui_type_key", 111)
                            putString("l_list_identity_key", receiverId)
                        }
                    )
                }

                bundleList.add(
                    Bundle().apply {
                        putString("s_item_event_receiver_id_key", receiverId)
                        putInt("i_item_ui_type_key", 112)
                        // Starts as not empty; the else branch below flips it to true once it is
                        // known that there are no posts.
                        putBoolean("b_is_empty_key", false)
                    }
                )
            }

            //collectionData
            val collectionStore = HistoryStore()
            val postListItemModels = postListModel.list

            if (!postListItemModels.isNullOrEmpty()) {
                postListItemModels.forEach {
                    // the item type carries the picture count after its first four characters
                    var thumbnailPics = it.thumbnailPics
                    if (thumbnailPics != null) {
                        // Characters from index four onward are parsed as the picture limit; a
                        // shorter type string or a non-numeric suffix leaves the
                        // pictures untrimmed.
                        val picCount = it.itemType?.drop(4)?.toIntOrNull()
                        // With a limit of 3 and five pictures, the first three are copied into a
                        // new ArrayList; a count at or below the limit is left as is.
                        if (picCount != null && thumbnailPics.count() > picCount) {
                            thumbnailPics =
                                ArrayList(thumbnailPics.subList(0, picCount))
                        }
                    }
                    // The trimmed list is written back onto the post model itself before the model
                    // is turned into a row.
                    it.thumbnailPics = thumbnailPics

                    // Every post row shares the HistoryStore created for this conversion and the
                    // view model's user store.
                    bundleList += DiscussionPostListViewModel.createPostBundle(
                        receiverUiIdentity = receiverId,
                        postModel = it,
                        discussionPreference = collectionStore,
                        userInfoSharePreferences = model.userInfoHolder
                    )
                }
            } else {
                // With headers skipped there is no title row, so nothing is marked empty and an
                // empty post list gives no rows at all.
                bundleList.firstOrNull { it.getInt("i_item_ui_type_key") == 112 }
                    ?.putBoolean("b_is_empty_key", true)
            }

            // A footer is added only when posts exist: Complete when a next page URL is present,
            // NoMore otherwise.
            if (hasList) {
                //添加底部更多
                val commentsLoadFlag =
                    if (hasNextData) LoadState.Complete else LoadState.NoMore

                val buttonViewHolderData =
                    Bundle().apply {
                        putString("s_item_event_receiver_id_key", receiverId)
                        putInt("i_item_ui_type_key", 6)
                        putInt(
                            "b_comment_loading_next_state_key",
                            commentsLoadFlag.stateValue
                        )
                    }
                bundleList += buttonViewHolderData
            }

            printLog(msg = "getDiscussionList convertToLogicLayerData is success")
            return model.buildSuccessBundle(DiscussionSuccessLambda(bundleList, successRes, hasNextData))

        }
    }

    fun getPostListData(
        receiverId: String,
        disId: String?
    ): LiveData<Bundle> {
        val isLogin = AuthorizedSession.invokeIfLoggedIn()

        // When logged in with a null or empty discussion id, the square list is combined with the
        // discussion subscriptions; every other case converts the post list alone.
        return if (isLogin && disId.isNullOrEmpty()) {
            CombinedLiveData(
                fetchSquarePostList(disId),
                mSubViewModel.loadSubscriptions(SubscriptionContentType.Discussions, true)
            ) { postListResponse, subscriptionListData ->
                convertToLogicLayerData(
                    model = this,
                    postList = postListResponse,
                    receiverId = receiverId,
                    skipHeaders = false,
                    subscriptionData = subscriptionListData
                )
            }
        } else {
            // A non-empty disId skips the header rows; a logged-out user with no disId still gets
            // them, with an empty subscription list.
            fetchSquarePostList(disId).map {
                convertToLogicLayerData(
                    model = this@InterestViewModel,
                    postList = it,
                    receiverId = receiverId,
                    skipHeaders = !disId.isNullOrEmpty(),
                    subscriptionData = null
                )
            }
        }
    }

    /**
     * Emits a single response, and any exception from the service becomes ApiResponse.createFail
     * instead of being thrown.
     */
    fun fetchSquarePostList(disId: String?) = liveData(Dispatchers.IO) {
        val response = runCatching {
            (if (disId != null) {
                AppRepository.Companion.getMainService().getSquarePostListData(disId)
            } else {
                null
            }) ?: AppRepository.Companion.getMainService().getSquarePostListData()
        }.getOrElse { t ->
            ApiResponse.createFail(t)
        }
        emit(response)
    }
}
