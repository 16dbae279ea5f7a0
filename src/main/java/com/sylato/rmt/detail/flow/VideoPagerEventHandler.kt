/*
 * Routes a vertical video page's overlay clicks and share-sheet choices to subscribe, like, share,
 * comment, author, favourite and report actions, and writes their results back into the page's
 * mergedData Bundle. Like, favourite, report and subscribe are run through the activity's
 * onContinueUserEvent. Results reach the page through updateBundle, while subscription and
 * collection changes are also posted on LiveEventBus keys; onSubscribeEvent applies such a change
 * when its pk matches the page's subscription model. Constructing the handler registers it on the
 * fragment's lifecycle, and onDestroy closes the share and comment dialogs it holds.
 */
package com.sylato.rmt.detail.flow

import app.log2.logD as logd
import app.log2.logError as loge
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import app.comment.ui.EventType
import app.comment.ui.NewsDetailViewModelDelegate
import app.comment.ui.onContinueUserEvent
import app.comment.ui.action.CopyVideoCommentNum
import app.comment.ui.action.FavoriteAction
import app.comment.ui.action.ItemEventType
import app.comment.ui.action.OpenBrowserAction
import app.comment.ui.action.ShareResultHandler
import app.comment.ui.action.ShareTargetHandler
import com.sylato.share.core.ShareExecutor
import app.comment.ui.action.SubscribeFlagSetter
import app.comment.ui.action.VideoLikeAction
import androidx.core.os.bundleOf
import com.sylato.rmt.repository.ShareInfoModel
import app.comment.ui.HistoryStore
import app.comment.ui.action.CollectFlagBundle
import app.subscription.content.SubscriptionContentType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.detail.NewsDetailViewModel
import com.sylato.rmt.detail.UserAuthorizedActionViewModel
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.NewsDetailSubscriptionModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.utils.ContentOpenHelper
import com.sylato.rmt.repository.local.VideoPagerPreference
import kotlinx.coroutines.launch
import app.toast.ToastFactory

class VideoPagerEventHandler(
    val mContext: BaseActivity,
    val mFragment: BaseFragment
) : DefaultLifecycleObserver {
    /**
     * These three view models are scoped to the fragment and statisticsViewModel to the activity;
     * all are created lazily on first access.
     */
    val userAuthViewModel by mFragment.viewModels<UserAuthorizedActionViewModel>()
    val statisticsViewModel by mContext.viewModels<StatisticsViewModel>()
    val verticalDetailViewModel by mFragment.viewModels<VerticalDetailViewModel>()
    val newsDetailViewModel by mFragment.viewModels<NewsDetailViewModel>()
    val videoPagerPreference = VideoPagerPreference()

    /**
     * Hold the dialogs now on screen so a new one replaces the old and onDestroy can close them.
     */
    var commentDialog: VideoCommentDialogFragment? = null
    var dialog: Dialog? = null

    val fragment: BaseFragment
        get() = mFragment
    val activity: BaseActivity
        get() = mContext
    val context: BaseActivity
        get() = mContext

    /**
     * Handles a click of the page's overlay (or a count update of its comment dialog); false for
     * the events the enclosing screen handles.
     */
    fun onVideoEvent(event: ItemEventType, params: Bundle): Boolean {
        when (event) {
            ItemEventType.ITEM_SUB_CLICK -> performSubscribe(params, true)
            ItemEventType.ITEM_UN_SUB_CLICK -> performSubscribe(params, false)
            // Like and dislike differ only in the flag passed to VideoLikeAction; the activity's
            // onContinueUserEvent decides when it runs.
            ItemEventType.ITEM_LIKE_BTN_CLICK -> mContext.onContinueUserEvent(VideoLikeAction(true, params, this))
            ItemEventType.ITEM_DIS_LIKE_BTN_CLICK -> mContext.onContinueUserEvent(VideoLikeAction(false, params, this))
            ItemEventType.ITEM_SHARE_BTN_CLICK -> showShareDialog(params)
            ItemEventType.ITEM_COMMENT_BTN_CLICK -> showCommentDialog()
            ItemEventType.ITEM_AVATAR_CLICK -> openAuthor(params)
            // Not a click: the comment dialog's new count is written into mergedData by the
            // CopyVideoCommentNum block through updateBundle.
            ItemEventType.ON_COMMENT_COUNT_UPDATE -> updateBundle(CopyVideoCommentNum(params))
            else -> return false
        }
        // Every handled branch reports true; only events outside this list reach the false return.
        return true
    }

    /** Favourite and report, chosen in the share sheet. */
    fun onDetailEvent(event: EventType, params: Bundle) {
        when (event) {
            EventType.ClickBookmarkingNews -> mContext.onContinueUserEvent(FavoriteAction(params, this))
            // Reporting opens only when params carry a URL under this key; without one the click
            // does nothing.
            EventType.ClickReportBtn -> params.getString("s_report_web_url_key")?.let { url ->
                mContext.onContinueUserEvent(OpenBrowserAction(this, url))
            }
            else -> {}
        }
    }

    /** A subscription changed anywhere: the page shows the new state when it is its author's. */
    fun onSubscribeEvent(event: NewsDetailViewModelDelegate.ChangeKind, params: Bundle) {
        if (event != NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe) return
        val changedPk = params.getString("s_subscribe_key") ?: return
        val pagePk = verticalDetailViewModel.mergedData.value
            ?.getParcelable<NewsDetailSubscriptionModel>("p_news_subscription_obj_key")
            ?.subscriptionItemModel?.pk
        // Example: a change with key "42" updates this page only if its subscription model's pk is
        // also "42"; a page with no mergedData or no model has a null pk and never matches.
        if (changedPk == pagePk) updateBundle(SubscribeFlagSetter(params))
    }

    /** The avatar stands for the channel the overlay's subscribe button follows: its page opens. */
    private fun openAuthor(params: Bundle) {
        // Returns without opening anything when the bundle lacks the model or its openInfoModel.
        val info = params.getParcelable<NewsDetailSubscriptionModel>("p_news_subscription_obj_key")
            ?.subscriptionItemModel?.openInfoModel ?: return
        ContentOpenHelper.openContent(mContext, AppUniversalContentConverter.convert(info))
    }

    private fun showShareDialog(params: Bundle) {
        // No ShareInfoModel means no share sheet.
        val shareInfo = params.getParcelable<ShareInfoModel>("p_share_info_obj_key") ?: return
        // Only one share sheet is kept, so an earlier one is closed first.
        dialog?.dismiss()
        val shareDialog = VideoShareBottomDialog(mContext)
        shareDialog.arguments = params
        // A finished share (code 200) is recorded and counted by ShareResultHandler.
        val executor = shareInfo.defaultShare?.let { item ->
            ShareExecutor(mContext, app.live.tabs.ShareResultHandler(item, mContext, ShareResultHandler(this, params)))
        }
        // executor is null when shareInfo has no defaultShare, and ShareTargetHandler receives it
        // that way; the sheet gets the same params as its arguments.
        shareDialog.shareCallback = ShareTargetHandler(this, params, executor, shareDialog, shareInfo)
        dialog = shareDialog
        shareDialog.show()
    }

    private fun showCommentDialog() {
        // Closing any earlier comment dialog keeps a single one, the one onDestroy will find.
        commentDialog?.dismiss()
        val commentFragment = VideoCommentDialogFragment()
        // The dialog opens on the list view with the page's commonData and the fragment's identity
        // value.
        commentFragment.arguments = bundleOf(
            "arg_common_data_obj_key" to verticalDetailViewModel.commonData,
            "arg_start_receiver_id_key" to mFragment.getIdentityValue(),
            "arg_common_type_key" to VideoCommentDialogFragment.CommentType.LIST.name
        )
        commentDialog = commentFragment
        // Showing it through childFragmentManager ties it to this fragment rather than the
        // activity.
        commentFragment.show(mFragment.childFragmentManager, "VideoCommentDialogFragment")
    }

    init {
        mFragment.lifecycleScope.launch {
            mFragment.lifecycle.whenStateAtLeast(Lifecycle.State.DESTROYED) {
                commentDialog?.run {
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        // Registration makes onDestroy below run when the fragment is destroyed.
        mFragment.lifecycle.addObserver(this)
    }

    fun performSubscribe(data: Bundle, isSubscribe: Boolean) {
        // No subscription model means nothing is sent and onContinueUserEvent is never called.
        val subscription = data.getParcelable<NewsDetailSubscriptionModel>("p_news_subscription_obj_key")
            ?.subscriptionItemModel ?: return
        mContext.onContinueUserEvent {
            // Subscribing uses subscribeUrl and unsubscribing unsubscribeUrl; a missing URL is
            // logged and stops here.
            val subApiUrl = if (isSubscribe) subscription.subscribeUrl else subscription.unsubscribeUrl
            if (subApiUrl == null) {
                loge("performSubscribe: subApiUrl is null")
                return@onContinueUserEvent
            }
            // Observing with mFragment as owner delivers the response only while the fragment is
            // active and drops the observer when it is destroyed.
            userAuthViewModel.sendSubscription(subApiUrl, SubscriptionContentType.News).observe(
                mFragment,
                Observer { responseData ->
                    if (!responseData.getBoolean("b_response_state_key", false)) {
                        loge("performSubscribe: sendSubscription failed")
                        return@Observer
                    }
                    val tipId = if (isSubscribe) {
                        R.string.subscribe_success_tip
                    } else {
                        R.string.unsubscribe_success_tip
                    }
                    ToastFactory.makeText(mContext, tipId, Toast.LENGTH_SHORT).show()
                    // Broadcast the subscription change to every listening screen
                    val event = NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe
                    val extras = Bundle(2)
                    extras.putString("s_subscribe_key", subscription.pk)
                    extras.putBoolean("b_is_add_subscribe", isSubscribe)
                    val receiverIdentity = "s_global_subscribe_event_key"
                    val observable = LiveEventBus.get<Bundle>(receiverIdentity)
                    val eventBundle = Bundle()
                    // The kind is stored under the enum's simple class name; for pk "42" and a
                    // subscribe the posted bundle maps ChangeKind to "ChangeSubscribe",
                    // s_subscribe_key to "42" and b_is_add_subscribe to true, the keys
                    // onSubscribeEvent reads.
                    eventBundle.putString(NewsDetailViewModelDelegate.ChangeKind::class.simpleName, event.name)
                    eventBundle.putAll(extras)
                    logd("ViewEventExtension -> postEvent key: " + NewsDetailViewModelDelegate.ChangeKind::class.simpleName + " - value: " + event.name)
                    logd("ViewEventExtension -> to receiverUi identity " + receiverIdentity + ' ')
                    observable.post(eventBundle)
                }
            )
        }
    }

    /**
     * Does nothing when mergedData holds no value; otherwise the block edits that same Bundle in
     * place and postValue re-emits it so observers are notified, with delivery later on the main
     * thread.
     */
    fun updateBundle(block: (bundle: Bundle) -> Unit) {
        verticalDetailViewModel.mergedData.value?.let {
            block(it)
            verticalDetailViewModel.mergedData.postValue(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removes the registration made in init.
        owner.lifecycle.removeObserver(this)
        dialog?.dismiss()
        dialog = null
        // The comment dialog is dismissed only while still added, allowing state loss since the
        // fragment is already being destroyed; both references are cleared afterwards.
        commentDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        commentDialog = null
    }

    class VideoLikeObserver<T>() : Observer<T> {
        override fun onChanged(t: T) {
            // The like response is not used
        }
    }

    /**
     * cancelled true means the item was removed from favourites; subscribeKey names the item in
     * history and in the broadcast.
     */
    class CollectObserver<T>(
        private val cancelled: Boolean,
        private val subscribeKey: String,
        private val handler: VideoPagerEventHandler,
    ) : Observer<T> {
        override fun onChanged(t: T) {
            // The cast throws for any value that is not a Bundle.
            val bundle = t as Bundle
            if (!NewsDetailViewModel.isResponseSuccess(bundle)) {
                // Toasts use the application instance, so they do not need a live activity.
                ToastFactory.makeText(RmtApplication.getInstance(), R.string.fav_fail_text2, Toast.LENGTH_LONG).show()
            } else {
                if (cancelled) {
                    ToastFactory.makeText(RmtApplication.getInstance(), R.string.cancel_fav_success_text, Toast.LENGTH_LONG).show()
                } else {
                    ToastFactory.makeText(RmtApplication.getInstance(), R.string.fav_success_text, Toast.LENGTH_LONG).show()
                }
                // On success the history, the page's bundle and the broadcast all record the new
                // state, !cancelled, for example true after adding.
                HistoryStore().setCollectHistory(subscribeKey, !cancelled)
                handler.updateBundle(CollectFlagBundle(cancelled))
                // Broadcast the collection change to every listening screen
                val event = NewsDetailViewModelDelegate.ChangeKind.ChangeCollect
                val extras = Bundle(2)
                extras.putString("s_subscribe_key", subscribeKey)
                // b_is_add_subscribe here carries the collect state, not a subscription.
                extras.putBoolean("b_is_add_subscribe", !cancelled)
                val receiverIdentity = "s_global_collection_event_key"
                val observable = LiveEventBus.get<Bundle>(receiverIdentity)
                val eventBundle = Bundle()
                eventBundle.putString(NewsDetailViewModelDelegate.ChangeKind::class.simpleName, event.name)
                eventBundle.putAll(extras)
                logd("ViewEventExtension -> postEvent key: " + NewsDetailViewModelDelegate.ChangeKind::class.simpleName + " - value: " + event.name)
                logd("ViewEventExtension -> to receiverUi identity " + receiverIdentity + ' ')
                observable.post(eventBundle)
            }
        }
    }
}
