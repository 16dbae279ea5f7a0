/*
 * Shows the paged replies under one comment, with a back button, a reply box and reply and like
 * handling. onCreateView builds the list and adapter and subscribes to two event buses, one keyed
 * by this screen's identity value and one for login changes. It then loads the first page from the
 * moreUrl of the comment passed in the arguments. Later pages load when the scroll listener
 * reports the bottom, using the next URL and the has-next flag held in commonData. Reply and like
 * actions come back through onContinueEvent from the delegate. The lateinit adapter and bindings
 * exist only once onCreateView has run.
 */
package com.sylato.rmt.detail

import app.event.postEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.UserInfoStore
import app.authorized.AuthEvent
import app.comment.ui.AuthorInfoUpdater
import app.comment.ui.CommentClickListener
import app.comment.ui.CommentCloseClickListener
import app.comment.ui.CommentMenuAction2
import app.comment.ui.CommentDetailObserver
import app.comment.ui.CommentLikeObserver
import app.comment.ui.ArriveBottomRunnable
import app.comment.ui.CommentResponseObserver
import app.comment.ui.EventType
import app.comment.ui.LoadState
import app.comment.ui.NewsDetailViewModelDelegate
import app.log2.AppUtils
import common.bus.EventBus
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentCommentDetailBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.repository.ApiInfoModel
import com.sylato.rmt.repository.CommentModel

class CommentDetailFragment : BaseFragment(), NewsDetailViewModelDelegate.DelegateListener {
    val commentViewModel: CommentDetailViewModel by viewModels()
    private val newsViewModel: NewsDetailViewModel by viewModels()
    /**
     * The delegate is given this fragment as its listener, so events it takes from the bus
     * observer below can come back here through onContinueEvent.
     */
    private val eventHandler: NewsDetailViewModelDelegate = NewsDetailViewModelDelegate(this)

    @JvmField
    val commonData = NewsDetailCommonData()

    /**
     * Holds the pending ArriveBottomRunnable. Null means nothing is scheduled, which keeps at most
     * one delayed post on the list at a time.
     */
    private var delayedRunnable: Runnable? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mCommentDetailAdapter: CommentDetailAdapter
    lateinit var mCommentDetailBinding: FragmentCommentDetailBinding
    lateinit var mTip2Binding: LayoutLoadingTip2Binding

    fun getCommentAdapter(): CommentDetailAdapter = mCommentDetailAdapter

    /**
     * Kept as a field so onDestroy can remove the same listener instance that onCreateView added.
     */
    private val scrollListener = GoDownToBottomListener(alreadyArriveBottom = {
        loadNextPage()
    })

    /**
     * 继续处理回复评论与点赞事件
     */
    override fun onContinueEvent(
        waitEventType: EventType,
        waitEventValue: Bundle,
    ) {
        when (waitEventType) {
            EventType.ClickCommentItem -> {
                // If the bundle carries no comment, the reply goes under the main comment id from
                // commonData.
                val clickedComment = waitEventValue.getParcelable<CommentModel>("p_event_comment_obj_key")
                val parentComKey = clickedComment?.pk ?: commonData.getMainCommentId()
                val identityValue = getIdentityValue()
                val newsPk = arguments?.getString("arg_s_news_pk_key")
                val newsPostUrl = getApiInfo()?.commentReplyUrl
                // An explicit reply name in the bundle wins over the clicked comment author's
                // name.
                val replyName = waitEventValue.getString("s_reply_comment_id_key") ?: clickedComment?.author?.name
                val dialog =
                    CommentHelper(this, identityValue, newsPk, newsPostUrl, parentComKey, replyName, 500) { bundle ->
                        AppUtils.printLog(message = "replyNewComment 1")
                        // If the result bundle has no comment, the callback returns early and
                        // nothing is inserted or posted.
                        val newComment = bundle.getParcelable<CommentModel>("p_comment_obj_key") ?: return@CommentHelper
                        AppUtils.printLog(message = "replyNewComment 2")
                        val commentBundle = CommentDetailViewModel.commentBundler(
                            getIdentityValue(), newComment, parentReceiverId,
                        )
                        // The new reply is inserted at adapter position 1, not at position 0.
                        mCommentDetailAdapter.addData(commentBundle, 1)
                        // InsertChildComment is posted only when a parent receiver id was passed
                        // in. The same result bundle is sent under that id so its observers can
                        // add the reply too.
                        parentReceiverId?.also { parentReceiverId ->
                            AppUtils.printLog(message = "replyNewComment post InsertChildComment " +
                                "parentReceiverId: $parentReceiverId")
                            EventType.InsertChildComment.postEvent(parentReceiverId, bundle)
                        }
                    }
                dialog.showDialog()
            }
            EventType.ClickCommentLikeBtn -> {
                val isLike = waitEventValue.getBoolean("b_comment_like_state_key")
                // The flag is the current state, so a liked comment (true) uses the unlike URL and
                // an unliked one (false) uses the like URL.
                val changeLikeApiUrl = when (isLike) {
                    true -> getApiInfo()?.unlikeReplyUrl
                    else -> getApiInfo()?.likeReplyUrl
                }
                // A missing URL or comment id stops the like change and only writes a log line.
                if (changeLikeApiUrl == null) {
                    AppUtils.printLog(message = "!!! ---> changeLikeApiUrl is error")
                    return
                }
                val parcelable = waitEventValue.getParcelable<CommentModel>("p_comment_obj_key")
                val commentId = parcelable?.pk
                if (commentId == null) {
                    AppUtils.printLog(message = "!!! ---> commentId is error")
                    return
                }

                // The request result is observed with the view lifecycle owner.
                // CommentLikeObserver gets the original event bundle together with the comment id.
                newsViewModel
                    .changeCommentLikeState(
                        apiUrl = changeLikeApiUrl,
                        commentId = commentId,
                        isLiked = isLike,
                    )
                    .observe(
                        viewLifecycleOwner,
                        CommentLikeObserver(commentId, this, waitEventValue),
                    )
            }
            else -> {
            }
        }
    }

    /**
     * Read from the arguments on every call. It is null when the argument was never set.
     */
    fun getApiInfo(): ApiInfoModel? = arguments?.getParcelable("arg_p_api_info_model_key")

    /**
     * Recomputed from the arguments on each read. It is passed to every page load and decides
     * whether new replies are also posted as InsertChildComment.
     */
    val parentReceiverId: String?
        get() = arguments?.getString("arg_s_parent_receiver_id_key")

    /**
     * Posts the runnable to run after 500 ms. Calls made while one is still pending are ignored
     * until cancelDelayedLoading clears the field.
     */
    fun showLoadingDelayed() {
        if (delayedRunnable == null) {
            val runnable = ArriveBottomRunnable(this)
            delayedRunnable = runnable
            mCommentDetailBinding.commentDetailList.postDelayed(runnable, 500)
        }
    }

    fun loadCommentDetail() {
        val commentModel = arguments?.getParcelable<CommentModel>("arg_p_comment_model_key")
        // Only a URL that URLUtil accepts is used. A null comment, a null moreUrl or an invalid
        // string all lead to the error tip.
        val targetUrl = commentModel?.moreUrl?.takeIf { URLUtil.isValidUrl(it) }

        if (targetUrl != null) {
            AppUtils.showLoadingTip(mTip2Binding)
            // The last argument is false here and true in loadNextPage. The first page uses
            // CommentDetailObserver, while later pages use CommentResponseObserver.
            commentViewModel.getCommentDetailListData(targetUrl, getIdentityValue(), parentReceiverId, false)
                .observe(viewLifecycleOwner, CommentDetailObserver(this))
        } else {
            AppUtils.printLog(message = "CommentDetailFragment commentDetailUrl is error ")
            AppUtils.showErrorTip(mTip2Binding)
        }
    }

    fun loadNextPage() {
        // Any pending delayed runnable is dropped first, so it cannot fire after a real page
        // request has started.
        cancelDelayedLoading()
        val nextCommentUrl = commonData.getNextCommentListUrl()?.takeIf {
            // Both a valid URL and hasNextComment are needed. Otherwise the method does nothing,
            // and the footer state is left unchanged.
            URLUtil.isValidUrl(it) && commonData.hasNextComment()
        }
        if (nextCommentUrl != null) {
            // The footer is set to its loading state before the request starts.
            mCommentDetailAdapter.updateFooterState(LoadState.Initializing)
            commentViewModel.getCommentDetailListData(nextCommentUrl, getIdentityValue(), parentReceiverId, true)
                .observe(viewLifecycleOwner, CommentResponseObserver(this))
        }
    }

    /**
     * Safe to call repeatedly. When nothing is pending it returns at once.
     */
    fun cancelDelayedLoading() {
        val runnable = delayedRunnable ?: return
        mCommentDetailBinding.commentDetailList.removeCallbacks(runnable)
        delayedRunnable = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        mCommentDetailBinding = FragmentCommentDetailBinding.inflate(inflater, container, false)
        // The loading-tip binding is bound to the same root view, so its views belong to this
        // fragment's layout.
        mTip2Binding = LayoutLoadingTip2Binding.bind(mCommentDetailBinding.root)
        AppUtils.setupLoadingTip(mTip2Binding)

        mCommentDetailBinding.commentDetailList.apply {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setLayoutManager(layoutManager)

            addOnScrollListener(scrollListener)

            mCommentDetailAdapter = CommentDetailAdapter()
            adapter = mCommentDetailAdapter
            // Change animations get zero duration, so in-place item updates are not cross-faded.
            itemAnimator?.run {
                changeDuration = 0L
            }
        }

        mCommentDetailBinding.backBtn.setOnClickListener(CommentCloseClickListener(this))
        mCommentDetailBinding.commentDetailBottomEt.setOnClickListener(CommentClickListener(this))

        // Only events posted on the bus under this screen's identity value reach this observer.
        EventBus.get(getIdentityValue())
            .observe(viewLifecycleOwner, Observer {
                val bundle = it as? Bundle ?: return@Observer
                // The event name is stored under the key "EventType". An unknown name makes
                // valueOf throw, which runCatching turns into null, so the event is dropped.
                val key = EventType::class.simpleName
                bundle.getString(key)?.runCatching {
                    EventType.valueOf(this)
                }?.getOrNull()?.also { eventType ->
                    AppUtils.printLog(message = "ViewEventExtension ->observeEvent onReceiveEvent $eventType")
                    when (eventType) {
                        EventType.ClickCommentAvatar -> {
                            val uiRef = this@CommentDetailFragment ?: return@Observer
                            bundle.getParcelable<CommentModel>("p_comment_obj_key")?.also { comment ->
                                uiRef.activity?.also { activity ->
                                    val intent = PersonalActActivity.createIntent(activity, comment.author?.uid)
                                    activity.startActivity(intent)
                                }
                            }
                        }
                        EventType.ClickCommentMenuBtn -> {
                            val uiRef = this@CommentDetailFragment ?: return@Observer
                            // A failure while building or running the menu action is logged and
                            // does not crash the screen.
                            runCatching {
                                CommentMenuAction2(uiRef, bundle).invoke(NewsCommentMenuHelper(uiRef))
                            }.onFailure {
                                AppUtils.printLog(message = "NewsCommentMenuHelper onFailure: $it")
                            }
                        }
                        else -> eventHandler.onDelegateObserveEvent(eventType, bundle)
                    }
                }
            })

        EventBus.get(AuthEvent.className).observe(viewLifecycleOwner, Observer {
            val bundle = it as? Bundle ?: return@Observer
            AuthEvent::class.simpleName.runCatching {
                bundle.getString(this)?.let {
                    AuthEvent.valueOf(it)
                }
            }.getOrNull()?.also { authEvent ->
                AppUtils.printLog(message = "ViewEventExtension ->observeEvent onReceiveEvent $authEvent")
                // Only Change updates the list. It also needs a non-blank user id and a non-blank
                // stored token, or nothing happens.
                if (authEvent == AuthEvent.Change) {
                    // 登录状态变化后，用已登录用户的信息刷新列表
                    val userInfoUpdater = AuthorInfoUpdater(mCommentDetailAdapter)
                    val userInfoStore = UserInfoStore()
                    val userId = userInfoStore.userId
                    if (userId != null) {
                        val token = userInfoStore.mSharedPreferences.getString("u_token_key", null)
                        if (token != null && !userId.isBlank() && !token.isBlank()) {
                            userInfoUpdater.invoke(userInfoStore, userId, token)
                        }
                    }
                }
            }
        })
        // The first load starts only after both bus observers are registered.
        loadCommentDetail()
        return mCommentDetailBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending runnable and removes the scroll listener. Both steps use the
        // lateinit binding, so they assume onCreateView has already run.
        cancelDelayedLoading()
        mCommentDetailBinding.commentDetailList.removeOnScrollListener(scrollListener)
    }

}
