/*
 * Runs user actions such as likes, subscriptions, bookmarks, comment likes and page navigation on
 * behalf of the fragment that owns the delegate, after handing them to the host BaseActivity.
 * onDelegateObserveEvent keeps only ten event types, stores the type and bundle in eventType and
 * eventValue, and passes a callback to onContinueUserEvent. The callback reads that pair back,
 * branches on the fragment's concrete class, starts the matching request through a view model and
 * observes its LiveData on the fragment's view lifecycle. The pair is cleared after dispatch, so a
 * stored event runs at most once, and a newer event replaces one not yet run.
 */
package app.comment.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.detail.NewsDetailFragment
import com.sylato.rmt.detail.UserAuthorizedActionViewModel
import com.sylato.rmt.detail.flow.VideoFlowFragment
import com.sylato.rmt.main.NewsListContainerFragment
import com.sylato.rmt.mine.MineFragment
import com.sylato.rmt.mine.fav.FavAndHistoryActivity
import com.sylato.rmt.mine.interactive.MyInteractiveActivity
import com.sylato.rmt.msg.MsgCenterActivity
import com.sylato.rmt.repository.BlockInfoModel
import com.sylato.rmt.repository.CommentModel
import com.sylato.rmt.repository.NewsDetailSubscriptionModel
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.subscription.SubscriptionListFragment
import app.log2.AppUtils
import app.mine.markMsgReadCoroutine
import app.subscription.content.SubscriptionContentType
import app.toast.ToastFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment's class picks the branch of the continuation callback; the event type picks the
 * action inside that branch.
 */
class NewsDetailViewModelDelegate(detailFragment: Fragment) {
    private val fragment: Fragment = detailFragment
    /**
     * The pending event is read when the callback runs, not when it was queued, and both fields go
     * back to null once it has been dispatched.
     */
    var eventType: EventType? = null
    var eventValue: Bundle? = null
    enum class ChangeKind {
        ChangeSubscribe, ChangeCollect
    }
    /**
     * The store lambda is evaluated only when getViewModel first reads the lazy value, so building
     * the delegate does not touch the fragment's viewModelStore; the model lives as long as that
     * store.
     */
    private val viewModelLazy = fragment.createViewModelLazy(
            UserAuthorizedActionViewModel::class,
            {fragment.viewModelStore}
    )
    private fun getViewModel():UserAuthorizedActionViewModel{
        return viewModelLazy.value
    }

    /**
     * Reads a NewsDetailSubscriptionModel from the bundle, chooses its subscribe or unsubscribe
     * URL from isSubscribe and sends it as News content, with NewsSubscribeObserver handling the
     * reply. Returns the chosen URL, or null when the model, its item or that URL is missing, in
     * which case nothing is sent; the callers here ignore the result.
     */
    private fun subscribeFromBundle(
            targetFragment:NewsDetailFragment, isSubscribe: Boolean, eventValue: Bundle):String?
    {
        // An object of another type under this key makes the cast throw; inside the caller's
        // runCatching that is logged, not thrown on.
        val subscriptionModel = eventValue.getParcelable("p_news_subscription_obj_key")
                as NewsDetailSubscriptionModel?
        val subscriptionItemModel = subscriptionModel?.subscriptionItemModel ?: return null
        AppUtils.log(msg = "sendSubscription in Subscribe: " +
                subscriptionItemModel.subscribeUrl)
        val subscriptionUrl = if(isSubscribe) subscriptionItemModel.subscribeUrl
        else subscriptionItemModel.unsubscribeUrl
        if(subscriptionUrl!=null){
            val ob = getViewModel().sendSubscription(
                    subscriptionUrl,
                    SubscriptionContentType.News
            )
            ob.observe(targetFragment.viewLifecycleOwner, NewsSubscribeObserver(
                    targetFragment, isSubscribe))
        }
        return subscriptionUrl
    }
    /**
     * Both the news key and the chosen like or unlike URL from commonData must be non-null; if
     * either is missing, nothing is sent and no feedback is given.
     */
    fun sendLike(targetFragment:NewsDetailFragment, isLike: Boolean){
        val newsPk = targetFragment.commonData.getNewsPk()
        val likeUrl = if (isLike) targetFragment.commonData.getLikeUrl() else targetFragment.commonData.getUnlikeUrl()
        if(newsPk!=null && likeUrl!=null){
            // Like sends the like URL and records the like; Opposite sends the unlike URL and
            // clears it, so the stored state follows the article.
            val ob = targetFragment.newsDetailViewModel.signLikeLD(
                    apiUrl = likeUrl, newsPk = newsPk, isAdd = isLike)
            ob.observe(targetFragment.viewLifecycleOwner, NewsLikeObserver(targetFragment, isLike))
        }
    }
    fun onDelegateObserveEvent(eventType: EventType, eventValue: Bundle){
        // A fragment with no activity is detached, so the event is dropped before it is stored and
        // any earlier pending event stays as it was.
        if(this.fragment.activity == null){
            return
        }
        AppUtils.log(
                msg = "VideoNewsDetail in onDelegateObserveEvent " + eventType.name
        )
        // These ten event types go on; any other type is logged and returned without changing the
        // stored pair.
        when(eventType){
            EventType.LikeNewsDetail, EventType.CancelLikeNewsDetail, EventType.Subscribe, EventType.CancelSubscribe,
            EventType.ClickCommentItem, EventType.ClickBookmarkingNews, EventType.EnterCollectionPage,EventType.EnterMyInteractionPage,
            EventType.EnterMsgCenterPage, EventType.ClickCommentLikeBtn ->{
            }
            else -> {
                AppUtils.log(
                        msg = "VideoNewsDetail needn't Delegate's Event: " + eventType.name
                )
                return
            }
        }
        // 先存起来，消费一次
        this.eventType = eventType
        this.eventValue = eventValue
        // If the activity is not a BaseActivity, the pair is still stored but no callback is
        // queued, so it waits until the next accepted event replaces it.
        val main = fragment.activity as? BaseActivity
        main?.onContinueUserEvent({
            // The values are read when the callback runs. If a second event is stored before the
            // first callback runs, that callback handles the second event and clears it, and the
            // later callback finds null and does nothing.
            val rawET = this@NewsDetailViewModelDelegate.eventType
            val rawValue = this@NewsDetailViewModelDelegate.eventValue
            if(rawET!=null && rawValue!=null) {
                // The branches are tested in this order and only the first match runs, so a
                // NewsDetailFragment never reaches onContinueEvent even if it also implements
                // DelegateListener. A fragment that matches none still has its event cleared.
                if(fragment is NewsDetailFragment){
                    val targetFragment: NewsDetailFragment = fragment
                    // Failures inside this branch are logged and printed, not thrown, so the pair
                    // is still cleared afterwards.
                    kotlin.runCatching {
                        AppUtils.log(
                                msg = "VideoNewsDetail onContinueUserEvent " + rawET.name
                        )
                        when(rawET){
                            EventType.LikeNewsDetail -> {
                                sendLike(targetFragment, isLike = true)
                            }
                            EventType.CancelLikeNewsDetail -> {
                                sendLike(targetFragment, isLike = false)
                            }
                            EventType.Subscribe -> {
                                AppUtils.log(msg = "sendSubscription in Subscribe 0")
                                subscribeFromBundle(
                                        targetFragment, isSubscribe = true, rawValue
                                )
                            }
                            EventType.CancelSubscribe -> {
                                AppUtils.log(msg = "sendSubscription in CancelSubscribe 0")
                                subscribeFromBundle(
                                        targetFragment, isSubscribe = false, rawValue
                                )
                            }
                            EventType.ClickCommentItem -> {
                                targetFragment.handleCommentEvent(rawValue)
                            }
                            // The direction comes from the local store: a key already marked
                            // collected sends the unfav URL, otherwise the fav URL.
                            // FavoriteObserver receives the previous state, the store and the key
                            // for the reply. A null key does nothing, and a null URL only shows
                            // the failure toast.
                            EventType.ClickBookmarkingNews -> {
                                val collectKey = targetFragment.commonData.getCollectKey()
                                if(collectKey!=null){
                                    val sIfCollect = HistoryStore()
                                    val ifCollect = sIfCollect.isCollected(collectKey)
                                    val favUrl = if(ifCollect) {
                                        targetFragment.commonData.getUnFavUrl()
                                    }else{
                                        targetFragment.commonData.getFavUrl()
                                    }
                                    if(favUrl!=null) {
                                        val ob = targetFragment.newsDetailViewModel.changeAndSendCollectState(favUrl)
                                        ob.observe(
                                                targetFragment.viewLifecycleOwner,
                                                FavoriteObserver(
                                                        ifCollect, sIfCollect, collectKey, targetFragment
                                                )
                                        )
                                    }else {
                                        ToastFactory.makeText(
                                                RmtApplication.getInstance(), R.string.fav_fail_text, Toast.LENGTH_LONG).show()
                                    }
                                }
                            }
                            EventType.ClickCommentLikeBtn -> {
                                // The flag is the comment's current state, so true sends the
                                // unlike-reply URL and false sends the like-reply URL; a bundle
                                // without the key reads as false and sends a like.
                                val likeState = rawValue.getBoolean("b_comment_like_state_key")
                                val changeLikeApiUrl = if(likeState){
                                    targetFragment.commonData.unlikeReplyUrl
                                }else{
                                    targetFragment.commonData.likeReplyUrl
                                }
                                if(changeLikeApiUrl == null) {
                                    AppUtils.log( msg= "!!! ---> changeLikeApiUrl is error")
                                } else {
                                    val commentModel = rawValue.getParcelable<CommentModel>("p_comment_obj_key")
                                    val commentId = commentModel?.pk
                                    if(commentId == null){
                                        AppUtils.log( msg= "!!! ---> commentId is error")
                                    }else{
                                        // The local flip runs before the request is sent and does
                                        // not wait for its reply. When commentHelper is null, the
                                        // flip is skipped but the request still goes out.
                                        targetFragment.commentHelper?.reverseCommentLike(commentId)
                                        val ob = targetFragment.newsDetailViewModel.changeCommentLikeState(changeLikeApiUrl,commentId,likeState)
                                        ob.observe(
                                            targetFragment.viewLifecycleOwner,
                                            NoOpObserver.INSTANCE
                                        )
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }.onFailure { e ->
                        AppUtils.log(msg = "onContinueUserEvent onFailure: " + e.message)
                        e.printStackTrace()
                    }
                } else if(fragment is SubscriptionListFragment){
                    // Only the first two SubscriptionContentType constants can match. An id
                    // outside them, or the -1 default for a missing key, falls back to News.
                    val subKind = rawValue.getInt("i_subscription_content_type_id_key", -1)
                    val subscribeKind = SubscriptionContentType.values().take(2).find { item->
                        item.typeId == subKind
                    }?: SubscriptionContentType.News
                    // Only Subscribe takes the subscribe URL; every other stored type takes the
                    // unsubscribe URL. A missing item or URL sends nothing.
                    val subscribeTag = rawET == EventType.Subscribe
                    val subscriptionModel = rawValue.getParcelable<SubscriptionItemModel>(
                            "p_subscription_item_obj_key"
                    )
                    if(subscriptionModel!=null){
                        val subscriptionUrl = if(subscribeTag){
                            subscriptionModel.subscribeUrl
                        }else{
                            subscriptionModel.unsubscribeUrl
                        }
                        if(subscriptionUrl!=null){
                            val ob = getViewModel().sendSubscription(
                                    subscriptionUrl,
                                    subscribeKind
                            )
                            ob.observe(fragment.viewLifecycleOwner,
                                    SubscriptionResultObserver(
                                            fragment, rawValue, subscribeTag)
                            )
                        }
                    }
                } else if(fragment is NewsListContainerFragment || fragment is VideoFlowFragment){
                    // Both list fragments follow the same rule with a BlockInfoModel, always sent
                    // as News content, and SubscribeChangeObserver handles the reply.
                    val contentIsSubscribe = rawET == EventType.Subscribe
                    val subscriptionModel = rawValue.getParcelable<BlockInfoModel>(
                            "p_block_info_model_key"
                    )
                    if(subscriptionModel!=null){
                        val blockUrl = if(contentIsSubscribe){
                            subscriptionModel.subscribeUrl
                        }else{
                            subscriptionModel.unsubscribeUrl
                        }
                        if(blockUrl!=null){
                            val ob = getViewModel().sendSubscription(
                                    blockUrl,
                                    SubscriptionContentType.News
                            )
                            ob.observe(fragment.viewLifecycleOwner, SubscribeChangeObserver(fragment, contentIsSubscribe))
                        }
                    }
                } else if(fragment is MineFragment){
                    // Navigation events only start activities. The message-center case also
                    // launches markMsgReadCoroutine on Dispatchers.IO in the fragment's
                    // lifecycleScope, and is skipped entirely when the fragment has no context.
                    // Other event types do nothing here.
                    when(rawET){
                        EventType.EnterCollectionPage -> {
                            val intent = Intent(fragment.context, FavAndHistoryActivity::class.java)
                            fragment.startActivity(intent)
                        }
                        EventType.EnterMyInteractionPage -> {
                            val intent = Intent(fragment.context, MyInteractiveActivity::class.java)
                            fragment.startActivity(intent)
                        }
                        EventType.EnterMsgCenterPage -> {
                            val context = fragment.context
                            if (context != null) {
                                val intent = Intent(context, MsgCenterActivity::class.java)
                                context.startActivity(intent)
                                fragment.lifecycleScope.launch(Dispatchers.IO) { markMsgReadCoroutine() }
                            }
                        }
                        else -> {
                        }
                    }
                }else if(fragment is DelegateListener){
                    // Any other fragment that implements DelegateListener gets the raw type and
                    // bundle unchanged.
                    fragment.onContinueEvent(rawET, rawValue)
                }
                this@NewsDetailViewModelDelegate.eventType = null
                this@NewsDetailViewModelDelegate.eventValue = null
            }
        })
    }
    /**
     * Lets fragment types not named above receive continued events; it is only consulted after
     * every other class check fails.
     */
    interface DelegateListener{
        fun onContinueEvent(ET: EventType, fromBundle: Bundle)
    }
}
