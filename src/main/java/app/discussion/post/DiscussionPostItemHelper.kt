/*
 * Turns clicks and broadcast events on a discussion circle's post list into list updates,
 * statistics reports, login-gated server calls and screen launches. Event handlers look up the
 * post model stored under "p_post_model" in each item Bundle from the shared PostListDataHolder,
 * change it in place and notify the holder's adapter at that index. Like and comment counts are
 * kept as strings and recomputed from their integer forms. Click handling checks login before
 * liking, subscribing or publishing, and reports results through observers bound to the given
 * lifecycle owner.
 */
package app.discussion.post

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import app.authorized.AuthorizedSession
import com.sylato.rmt.detail.UserAuthorizedActionViewModel
import app.comment.ui.EventType
import com.sylato.rmt.interest.VideoActivity
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.preview.PreviewImageActivity
import app.cache2.ReadStateRecorder
import com.sylato.rmt.repository.DiscussionIntroInfoModel
import com.sylato.rmt.repository.DiscussionPostModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.ThumbnailPicModel
import app.subscription.content.SubscriptionContentType
import app.extension.view.core.bundle.BundleUtils
import app.extension.view.core.bundle.BundleUtils.getReceiverId
import com.sylato.rmt.publish.PublishPostActivity
import com.sylato.rmt.discussion.DiscussionPostListFragment
import com.sylato.rmt.discussion.DiscussionPostListViewModel
import app.stats.PostEventType
import com.sylato.rmt.ui.common.AppShareBottomDialog
import com.sylato.rmt.ui.common.RvItemsExposureDetector
import app.live.tabs.ShareResultHandler
import app.log2.AppUtils
import com.sylato.rmt.utils.ContentOpenHelper
import com.sylato.share.core.ShareExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The helper depends on one activity, one fragment and one list holder; every item update goes
 * through mPostNotifier's item list and adapter, so the helper must share that holder with the
 * adapter being displayed.
 */
class DiscussionPostItemHelper(
    private val mContext: BaseActivity,
    private val mFragment: BaseFragment,
    private val mDiscussionPostListViewModel: DiscussionPostListViewModel,
    private val mPostNotifier: PostListDataHolder,
    private val mLifecycleOwner: LifecycleOwner = mFragment.viewLifecycleOwner,
) {
    /**
     * Scoped to the activity, so this statistics model is the same instance that other code on
     * this activity gets from viewModels().
     */
    val statsViewModel: StatisticsViewModel by mContext.viewModels()
    val discussionViewModel get() = mDiscussionPostListViewModel
    val lifecycleOwner get() = mLifecycleOwner
    val activityContext get() = mContext

    // runs the action once the user is logged in (otherwise the login screen opens)
    private fun checkIsAuthorized(activity: BaseActivity, action: () -> Unit) = BundleUtils.checkLogin(activity, action)
    /**
     * Also scoped to the activity; used only for the circle subscribe and unsubscribe requests
     * below.
     */
    private val userViewModel: UserAuthorizedActionViewModel by mContext.viewModels()
    val postNotifier get() = mPostNotifier
    /**
     * The detector receives a ReportShowStatsAction built around this helper, which is how item
     * exposure on the RecyclerView reaches this class.
     */
    val exposureDetector = RvItemsExposureDetector(
        ReportShowStatsAction(this)
    )

    // reports the exposure statistics of the post shown at the given position
    private fun exposureCallback(position: Int) {
        // An index past the list end, or an item without a post model, gives null and nothing is
        // reported.
        val postModel = mPostNotifier.itemDataProvider().getOrNull(position)
            ?.getParcelable<DiscussionPostModel>("p_post_model") ?: return
        postModel.statUrls?.showStatUrls?.let { statsViewModel.sendStatistics(it) }
    }

    /**
     * A post published meanwhile reloads the circle's list, so the new post shows.
     */
    fun handlePostSuccessEvent(event: PostEventType, params: Bundle) {
        if (event == PostEventType.PostSuccess) {
            (mFragment as? DiscussionPostListFragment)?.reloadList()
        }
    }

    /**
     * Comment events forward their whole Bundle, but like events forward only the post pk; any
     * other event type is ignored.
     */
    fun handleEvent(event: EventType, params: Bundle) {
        when (event) {
            EventType.POST_ADD_A_COMMENT -> {
                updateCommentCount(true, params)
            }
            EventType.POST_DEL_A_COMMENT -> {
                updateCommentCount(false, params)
            }
            EventType.POST_LIKE -> {
                // Without a pk the like event cannot be matched to a list item, so it is dropped.
                val postPk = params.getString("s_detail_pk_key")
                if (postPk != null) {
                    updateLikeCount(postPk, true)
                }
            }
            EventType.POST_CANCEL_LIKE -> {
                val postPk = params.getString("s_detail_pk_key")
                if (postPk != null) {
                    updateLikeCount(postPk, false)
                }
            }
            else -> {}
        }
    }

    /**
     * The direction flag is put first and the caller's params are copied over it, so the pk under
     * "s_detail_pk_key" comes from the incoming event.
     */
    private fun updateCommentCount(isIncrease: Boolean, eventParam: Bundle) {
        val eventDataParam = Bundle()
        eventDataParam.putBoolean("b_post_comment_is_add", isIncrease)
        eventDataParam.putAll(eventParam)
        updatePostStates(
            eventDataParam,
            "s_detail_pk_key",
            "b_post_comment_is_add"
        ) { existsPost, eventBundle ->
            existsPost.commentNum = when (eventBundle.getBoolean("b_post_comment_is_add")) {
                // Adding turns "4" into "5"; removing turns "4" into "3", while a count of 0 stays
                // "0", so the count never goes negative.
                true -> (existsPost.commentNumInt + 1).toString()
                else -> if (existsPost.commentNumInt > 0) "${existsPost.commentNumInt - 1}" else "0"
            }
        }
    }

    /**
     * Builds a two-entry Bundle so that likes can reuse the same lookup-and-update path as
     * comments.
     */
    private fun updateLikeCount(postPk: String, isIncrease: Boolean) {
        val eventDataParam = Bundle(2)
        eventDataParam.putBoolean("b_post_is_like", isIncrease)
        eventDataParam.putString("s_detail_pk_key", postPk)
        updatePostStates(
            eventDataParam,
            "s_detail_pk_key",
            "b_post_is_like"
        ) { existsPost, eventBundle ->
            existsPost.likeNum = when (eventBundle.getBoolean("b_post_is_like")) {
                // Same rule as comments: liking at 9 gives "10", and unliking at 0 stays "0".
                true -> (existsPost.likeNumInt + 1).toString()
                else -> if (existsPost.likeNumInt > 0) "${existsPost.likeNumInt - 1}" else "0"
            }
        }
    }

    // finds the listed post matching the pk in the event data, updates it and copies the state flag onto its item
    private fun updatePostStates(
        eventDataParam: Bundle,
        eventDataKey: String,
        stateKey: String,
        update: (post: DiscussionPostModel, eventData: Bundle) -> Unit
    ) {
        val eventData = eventDataParam
        // A missing pk ends the update before the list is searched.
        val targetPostId = eventData.getString(eventDataKey) ?: return
        val listData = mPostNotifier.itemDataProvider()
        // Only the first item whose post pk matches is updated; duplicates further down are left
        // as they are.
        val matchIndex = listData.indexOfFirst { item ->
            item.getParcelable<DiscussionPostModel>("p_post_model")?.pk == targetPostId
        }
        if (matchIndex < 0) return
        val existsItem = listData[matchIndex]
        val existsDiscussionPost =
            existsItem.getParcelable<DiscussionPostModel>("p_post_model")
        // The model is changed in place, so the item Bundle already holds the new count; the state
        // flag is then stored next to it so the item view can show liked or comment-added state.
        if (existsDiscussionPost != null) {
            update(existsDiscussionPost, eventData)
            existsItem.putBoolean(stateKey, eventData.getBoolean(stateKey))
        }
        // The row is rebound even when the matched item had no post model.
        mPostNotifier.adapter.notifyItemChanged(matchIndex)
    }

    /**
     * Every branch returns true, including those that exit early for missing data, so the result
     * never tells the caller whether anything happened.
     */
    fun handlePostEvent(event: PostClickEvent, params: Bundle): Boolean {
        val eventDataParam = params
        val postModel =
            eventDataParam.getParcelable<DiscussionPostModel>("p_post_model")
        val introInfoModel =
            eventDataParam.getParcelable<DiscussionIntroInfoModel>("p_intro_info_model")
        when (event) {
            // The comment button opens the post too: its comments are on the post page.
            PostClickEvent.POST_ITEM_CLICK, PostClickEvent.POST_ITEM_COMMENT_CLICK -> {
                // Post-level events need the post model from the params; without it nothing is
                // opened or sent.
                postModel ?: return true
                // Read state is recorded off the main thread, and the list flag is then set on the
                // main thread, because only there may the adapter be notified.
                mContext.lifecycleScope.launch(Dispatchers.IO) {
                    ReadStateRecorder.getInstance().addState(postModel.pk)
                    // mark the post as read in the list
                    withContext(Dispatchers.Main) {
                    postModel.pk?.run {
                        val listData = mPostNotifier.itemDataProvider()
                        val matchIndex = listData.indexOfFirst { item ->
                            item.getParcelable<DiscussionPostModel>("p_post_model")?.pk == this
                        }
                        if (matchIndex >= 0) {
                            listData[matchIndex].putBoolean("b_is_content_read_key", true)
                            mPostNotifier.adapter.notifyItemChanged(matchIndex)
                        }
                    }
                    }
                }
                // Opening does not wait for the read-state coroutine; click statistics are sent
                // and the content opens right away with the receiver id taken from the event
                // params.
                getReceiverId(eventDataParam).let {
                    postModel.statUrls?.clickStatUrls?.let { clickStatUrls ->
                        statsViewModel.sendStatistics(clickStatUrls)
                    }
                    ContentOpenHelper.openContent(mContext, Bundle().apply {
                        putString("arg_start_receiver_id_key", it)
                        putParcelable("p_open_info_entities", postModel.openInfo)
                    })
                }
            }
            PostClickEvent.POST_ITEM_LIKE_CLICK -> {
                postModel ?: return true
                checkIsAuthorized(mContext) {
                    // The block returns the view model's result, or null when the post has no pk,
                    // in which case nothing is observed.
                    val postLikeResultData = postModel.let {
                        val isLiked = true
                        val likeApiUrl = it.likeApi
                        if (likeApiUrl == null) {
                            AppUtils.logE(msg = "doPostLike: likeApiUrl is null")
                            return@checkIsAuthorized
                        }
                        val postId = it.pk
                        AppUtils.logD(msg = "update postLikeResultData value isLiked: $isLiked")
                        if (postId != null) {
                            // The count in the list goes up before the request is made, so the row
                            // changes at once, whatever the server answers.
                            updateLikeCount(postId, isLiked)
                            mDiscussionPostListViewModel.doPostLike(isLiked, likeApiUrl, postId)
                        } else null
                    }
                    // Observing with the fragment's view lifecycle owner ties the request result
                    // to that view's life.
                    postLikeResultData?.observe(mLifecycleOwner, EmptyBundleObserver())
                }
            }
            PostClickEvent.POST_ITEM_UN_LIKE_CLICK -> {
                postModel ?: return true
                checkIsAuthorized(mContext) {
                    val postLikeResultData = postModel.let {
                        val isLiked = false
                        val likeApiUrl = it.unlikeApi
                        if (likeApiUrl == null) {
                            AppUtils.logE(msg = "doPostLike: likeApiUrl is null")
                            return@checkIsAuthorized
                        }
                        val postId = it.pk
                        AppUtils.logD(msg = "update postLikeResultData value isLiked: $isLiked")
                        if (postId != null) {
                            // Same as liking, but with the unlike URL and a decrease of the local
                            // count.
                            updateLikeCount(postId, isLiked)
                            mDiscussionPostListViewModel.doPostLike(isLiked, likeApiUrl, postId)
                        } else null
                    }
                    postLikeResultData?.observe(mLifecycleOwner, EmptyBundleObserver())
                }
            }
            PostClickEvent.POST_ITEM_SHARE_CLICK -> {
                postModel ?: return true
                postModel.shareInfo?.run {
                    // Sharing needs both share info and its default share entry; without either no
                    // dialog is shown.
                    defaultShare ?: return true
                    val shareExecutor = ShareExecutor(
                        mContext,
                        ShareResultHandler(defaultShare, mContext, null)
                    )
                    val dialog = AppShareBottomDialog(mContext)
                    // The completion action gets the executor, the share info, this helper, the
                    // dialog and the post, so it can run the share once the user picks an option
                    // in the dialog.
                    val spActionCallback = ShareCompleteAction(
                        shareExecutor,
                        this,
                        this@DiscussionPostItemHelper,
                        dialog,
                        postModel
                    )
                    dialog.showDialog(spActionCallback)
                }
            }
            PostClickEvent.POST_LIST_VIDEO_CLICK -> {
                AppUtils.logD(msg = "in openVideo @_@")
                // A post without video info, or a URL that Uri.parse rejects, ends the handler
                // without starting playback.
                val videoInfo = postModel?.videoInfo ?: return true
                val uri = try {
                    Uri.parse(videoInfo.url)
                } catch (e: Exception) {
                    return true
                }
                mContext.run {
                    VideoActivity.start(
                        this,
                        uri,
                        AppUtils.getVideoFormat(videoInfo),
                        postModel.authorPic,
                        postModel.author
                    )
                }
            }
            // Both subscribe buttons use the intro model's subscribe URL; the true passed to the
            // observer marks this as a subscribe result.
            PostClickEvent.POST_LIST_TOOLBAR_SUB_BTN_CLICK, PostClickEvent.POST_LIST_INTRO_SUB_BTN_CLICK -> {
                introInfoModel ?: return true
                checkIsAuthorized(mContext) {
                    introInfoModel.let {
                        val subApi = it.subscribeUrl
                        if (subApi == null) {
                            AppUtils.logE(msg = "doDiscussionSubscribe: subApiUrl is null")
                            return@checkIsAuthorized
                        }
                        userViewModel.sendSubscription(
                            subApi,
                            SubscriptionContentType.Discussions
                        ).observe(
                            mLifecycleOwner,
                            SubscribeStateObserver(this, true)
                        )
                    }
                }
            }
            // Unsubscribing follows the same path with the unsubscribe URL and false for the
            // observer.
            PostClickEvent.POST_LIST_TOOLBAR_QUIT_SUB_BTN_CLICK -> {
                introInfoModel ?: return true
                checkIsAuthorized(mContext) {
                    introInfoModel.let {
                        val subApi = it.unsubscribeUrl
                        if (subApi == null) {
                            AppUtils.logE(msg = "doDiscussionSubscribe: subApiUrl is null")
                            return@checkIsAuthorized
                        }
                        userViewModel.sendSubscription(
                            subApi,
                            SubscriptionContentType.Discussions
                        ).observe(
                            mLifecycleOwner,
                            SubscribeStateObserver(this, false)
                        )
                    }
                }
            }

            PostClickEvent.POST_ITEM_TAG_CLICK -> {
                postModel ?: return true
                // A post without a discussion tag has nothing to open.
                val topicModel = postModel.discussionTag ?: return true
                ContentOpenHelper.openContent(
                    mContext,
                    Bundle().apply {
                        putParcelable("p_open_info_entities", topicModel.openInfo)
                    }
                )
            }

            PostClickEvent.POST_ITEM_IMAGE_CLICK -> {
                mContext.run {
                    val intent = Intent(this, PreviewImageActivity::class.java)
                    // All event params, whatever they hold, are passed to the image preview as
                    // extras.
                    intent.putExtras(eventDataParam)
                    startActivity(intent)
                }
            }

            PostClickEvent.POST_ITEM_AVATAR_CLICK -> {
                postModel ?: return true
                // Opens the author's personal page from the post's author uid; no login check is
                // made here.
                val intent = PersonalActActivity.createIntent(mContext, postModel.authorUid)
                mContext.startActivity(intent)
            }

            PostClickEvent.POST_LIST_PUBLISH_POST_BTN_CLICK -> {
                val topicModel =
                    eventDataParam.getParcelable<OpenInfoModel>("p_open_info_entities")
                // The circle's pk is required to start publishing, and it is checked before asking
                // for login.
                val topicId = topicModel?.pk ?: return true
                checkIsAuthorized(mContext) {
                    mContext.startActivity(PublishPostActivity.createIntent(mContext, topicId))
                }
            }

            PostClickEvent.POST_ITEM_UN_SUB_BTN_CLICK -> {
                postModel ?: return true
                // The un-subscribe button passes true and the already-subscribed button below
                // passes false; the action itself runs only after the login check.
                checkIsAuthorized(mContext, UserSubscribeAction(true, postModel, this))
            }

            PostClickEvent.POST_ITEM_ALREADY_SUB_BTN_CLICK -> {
                postModel ?: return true
                checkIsAuthorized(mContext, UserSubscribeAction(false, postModel, this))
            }

            PostClickEvent.POST_LIST_DELETE_ACTION -> {
                val deletedPostId = eventDataParam.getString("s_deleted_post_id_key")
                AppUtils.logD(msg = "receiver deletedPostId: $deletedPostId")
                val listData = mPostNotifier.itemDataProvider()
                // When the deleted id is null, an item with no post model or no pk also compares
                // equal, because both sides are null.
                val targetItem = listData.firstOrNull { item ->
                    item.getParcelable<DiscussionPostModel>("p_post_model")?.pk == deletedPostId
                } ?: return true
                val index = listData.indexOf(targetItem)
                // Removal from the list comes before notifyItemRemoved, so the adapter sees the
                // changed size at the same index.
                if (index in listData.indices) {
                    listData.removeAt(index)
                    mPostNotifier.adapter.notifyItemRemoved(index)
                }
            }

        }
        return true
    }

    companion object {
        // the limit is the number that follows a four-character prefix
        @JvmStatic
        fun parseLimit(limitTag: String?): Int? = limitTag?.drop(4)?.toIntOrNull()

        // keeps at most as many thumbnails as the limit in the tag allows
        @JvmStatic
        fun limitThumbnails(
            thumbnails: ArrayList<ThumbnailPicModel>?,
            limitTag: String?
        ): ArrayList<ThumbnailPicModel>? {
            thumbnails ?: return null
            // Same parsing as parseLimit.
            val limit = limitTag?.drop(4)?.toIntOrNull()
            // With 5 thumbnails and a limit of 3, a new list holding the first three is returned;
            // with a limit of 7, or none, the original list object comes back unchanged.
            val limited = limit
                ?.takeIf { thumbnails.size > it }
                ?.let { ArrayList(thumbnails.subList(0, it)) }
            return limited ?: thumbnails
        }
    }

}
