package com.sylato.rmt.detail.flow

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.authorized.AuthEvent
import app.cache.UserInfoStore
import app.comment.ui.EventType
import app.comment.ui.action.CommentAuthorUpdater
import app.comment.ui.action.CommentLikeResponseObserver
import app.comment.ui.action.CommentLikeReverser
import app.comment.ui.action.CommentListUpdater
import app.comment.ui.action.CommentSender
import app.comment.ui.action.CommentViewContext
import app.comment.ui.action.RecordCommentOffNewsTask
import app.comment.ui.action.RecordCommentOnNewsTask
import app.comment.ui.action.RunMenuHelper
import app.comment.ui.action.ScrollToPositionRunnable
import common.bus.EventBus
import app.log2.AppUtils
import app.toast.ToastFactory
import app.extension.view.core.bundle.BundleUtils
import com.szpmc.rmt.R
import com.sylato.rmt.BaseBottomSheetDialogFragment
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.detail.NewsCommentMenuHelper
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.repository.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoCommentDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        private const val ARG_COMMON_DATA_KEY: String = "arg_common_data_obj_key"
        private const val ARG_RECEIVER_IDENTITY_KEY: String = "arg_start_receiver_id_key"
        private const val ARG_COMMON_MODEL_KEY: String = "arg_main_common_model_obj_key"
        private const val ARG_COMMON_TYPE_KEY: String = "arg_common_type_key"
    }

    enum class CommentType {
        MAIN,
        DETAIL
    }

    /**Object*/
    private var bindingTwo : LayoutLoadingTip2Binding? = null
    private val detailViewModel : VideoDetailViewModel by viewModels()
    private val commentViewModel : CommentViewModel by viewModels()
    /**Recycler*/
    private var listUpdater : CommentListUpdater? = null
    private var viewContext : CommentViewContext? = null
    private var commentCount: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers share one receiver but read different keys (EventType and AuthEvent), so
        // each bundle is handled by whichever observer finds its own key.
        val eventReceiver = EventBus.getReceiver(identityValue)
        eventReceiver.observe(this, ReceiveEventObserver(true, this, this))
        eventReceiver.observe(this, ChangeEventObserver(true, this, this))
    }

    private fun updateCommentCount(count: Int) {
        commentCount = count
    }

    private fun reloadComments() {
        listUpdater?.reload()
    }

    /*** ViewEvent-Receive-监听器
     */
    private class ReceiveEventObserver(
        private val removeAfterRead: Boolean,
        private val owner: LifecycleOwner,
        private val fragment: VideoCommentDialogFragment
    ) : Observer<Any?> {
        override fun onChanged(o: Any?) {
            if(o !is Bundle) return
            val bundle = o
            // A missing key gives null. A value that is not an enum name makes valueOf throw,
            // which getOrNull turns into null. Either way the bundle is ignored.
            val eventType = runCatching {
                val value = bundle.getString(EventType::class.simpleName)
                if (value == null) {
                    null
                } else {
                    // With removeAfterRead the key is dropped once read, so the same bundle
                    // delivered again no longer parses and is not handled twice.
                    if (removeAfterRead) {
                        bundle.remove(EventType::class.simpleName)
                    }
                    EventType.valueOf(value)
                }
            }.getOrNull() ?: return
            AppUtils.logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $eventType")
            // Events that act on the list need a view context. The count bookkeeping after this
            // block runs even without one.
            fragment.viewContext?.also { viewContext ->
                bundle.remove(EventType::class.java.simpleName)
                when (eventType) {
                    EventType.WriteComment, EventType.QuoteComment -> {
                        // Each field prefers its explicit string and otherwise falls back to the
                        // attached comment object. The main pk and the reply pk can therefore end
                        // up as the same value.
                        var commonPk = bundle.getString("s_main_comment_pk_key")
                        if (commonPk == null) {
                            val commonModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
                            commonPk = commonModel?.pk
                        }
                        var subPk = bundle.getString("s_reply_comment_id_key")
                        if (subPk == null) {
                            val commonModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
                            subPk = commonModel?.pk
                        }
                        var authorName = bundle.getString("s_reply_comment_name_key")
                        if (authorName == null) {
                            val commonModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
                            authorName = commonModel?.author?.name
                        }
                        BundleUtils.postTask(viewContext.activity, CommentSender(viewContext, subPk, authorName, commonPk))
                    }
                    EventType.SubCommentMore -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key") ?: return@also
                        val newsDetailCommonData = viewContext.commonData ?: return@also
                        // Opens a nested instance in DETAIL mode. It carries this screen's
                        // receiver identity so its events can be forwarded back here.
                        val detailFragment = VideoCommentDialogFragment()
                        val receiverIdentity = viewContext.attachFragment.identityValue
                        val arguments = Bundle()
                        arguments.putParcelable(ARG_COMMON_DATA_KEY, newsDetailCommonData)
                        arguments.putString(ARG_RECEIVER_IDENTITY_KEY, receiverIdentity)
                        arguments.putParcelable(ARG_COMMON_MODEL_KEY, commentModel)
                        val commentType = CommentType.DETAIL
                        arguments.putString(ARG_COMMON_TYPE_KEY, commentType.name)
                        detailFragment.arguments = arguments
                        detailFragment.show(viewContext.attachFragment.childFragmentManager, commentType.name)
                    }
                    EventType.InsertChildComment -> {
                        AppUtils.logDebug(msg = "receive replyNewComment InsertChildComment")
                        val action = viewContext.listUpdater
                        val adapter = action.adapter
                        AppUtils.logDebug(msg = "replyNewComment 21 notifyInsertOneComment")
                        // -1: 回复未能插入列表
                        val dataIndex = when (action.commentType) {
                            // A bundle is a reply only when it has a non-blank main pk and a
                            // non-empty reply id. Anything else is a new top-level comment and
                            // goes to position 0.
                            CommentType.MAIN -> run mainList@{
                                val commentPk = bundle.getString("s_main_comment_pk_key")
                                    ?.takeIf { !it.isBlank() && !bundle.getString("s_reply_comment_id_key").isNullOrEmpty() }
                                if (commentPk != null) {
                                    // If the parent row is not loaded, the index is -1 and
                                    // getOrNull yields null, so the reply is only logged and -1 is
                                    // returned.
                                    val replyMainIndex = adapter.dataList.indexOfFirst { it.getParcelable<CommentModel>("p_comment_obj_key")?.pk == commentPk }
                                    val mainItem = adapter.dataList.getOrNull(replyMainIndex)
                                    if (mainItem == null) {
                                        AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged: reply item not found, index: $replyMainIndex id: $commentPk")
                                    } else {
                                        val mainModel = mainItem.getParcelable<CommentModel>("p_comment_obj_key")
                                        if (mainModel == null) {
                                            AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged: null main CommentModel")
                                        } else {
                                            // The parent's reply count rises before the reply is
                                            // known to be present, so a null reply model still
                                            // leaves the count incremented.
                                            mainModel.plusOneReplyNum()
                                            val subModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
                                            if (subModel != null) {
                                                // The parent's "more" link is replaced only by a
                                                // well-formed URL from the reply; otherwise the old
                                                // one stays.
                                                subModel.moreUrl
                                                    ?.takeIf { URLUtil.isValidUrl(it) }
                                                    ?.let { mainModel.moreUrl = it }
                                                var replyList = mainItem.getParcelableArrayList<Bundle>("pa_comment_reply_array_key")
                                                if (replyList == null) {
                                                    replyList = ArrayList()
                                                }
                                                // The newest reply is prepended so it shows first
                                                // under its parent. The list is written back because
                                                // it may have been created here.
                                                replyList.add(0, bundle)
                                                mainItem.putParcelableArrayList("pa_comment_reply_array_key", replyList)
                                                AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged:$replyMainIndex mainCommentModel:${mainModel.content}")
                                                // The parent row is redrawn in place rather than a
                                                // new row being inserted.
                                                adapter.notifyItemChanged(replyMainIndex)
                                                return@mainList replyMainIndex
                                            }
                                            AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged: null new CommentModel")
                                        }
                                    }
                                    return@mainList -1
                                }
                                val insertIndex = 0
                                AppUtils.logDebug(msg = "replyNewComment 25 notifyInsertOneComment insertIndex:$insertIndex")
                                adapter.dataList.add(insertIndex, bundle)
                                adapter.notifyItemInserted(insertIndex)
                                insertIndex
                            }
                            CommentType.DETAIL -> {
                                // In DETAIL mode new replies go at index 1, leaving the item at
                                // index 0 in place.
                                val insertIndex = 1
                                AppUtils.logDebug(msg = "replyNewComment 25 notifyInsertOneComment insertIndex:$insertIndex")
                                // A copy is tagged with ui type 20, so the original bundle
                                // forwarded below keeps its own type.
                                val replyItem = Bundle(bundle)
                                replyItem.putInt("i_item_ui_type_key", 20)
                                adapter.dataList.add(insertIndex, replyItem)
                                adapter.notifyItemInserted(insertIndex)
                                insertIndex
                            }
                        }
                        // Scrolling is posted so it runs after the adapter change is laid out. The
                        // index may be -1.
                        viewContext.view.post(ScrollToPositionRunnable(viewContext, dataIndex))
                        // The flag makes the record task run only once per bundle. It is set
                        // before the bundle is copied into the forwarded event, so the receiving
                        // screen sees it as already done.
                        val commonBool = bundle.getBoolean("b_event_has_req_api_flag_key")
                        if (!commonBool) {
                            viewContext.attachFragment.lifecycleScope.launch(Dispatchers.IO, block = RecordCommentOnNewsTask(viewContext))
                            bundle.putBoolean("b_event_has_req_api_flag_key", true)
                        }
                        // Forwards the event to the screen that opened this one. The type key is
                        // written again because reading removed it from the bundle.
                        val receiveName = viewContext.receiverIdentity
                        if (receiveName != null) {
                            val postEventType = EventType.InsertChildComment
                            val eventReceiver = EventBus.getReceiver(receiveName)
                            val eventBundle = Bundle()
                            eventBundle.putString(EventType::class.simpleName, postEventType.name)
                            // putAll runs after the type is set, so a type still present in the
                            // bundle would overwrite it with the same name.
                            eventBundle.putAll(bundle)
                            AppUtils.logDebug(msg = "ViewEventExtension -> postEvent key: ${EventType::class.java.simpleName} - value: $postEventType")
                            AppUtils.logDebug(msg = "ViewEventExtension -> to receiverUi identity $receiveName ")
                            eventReceiver.post(eventBundle)
                        }
                    }
                    EventType.LikeSwitch -> BundleUtils.postTask(viewContext.activity, CommentLikeReverser(bundle, viewContext))
                    EventType.BtnCommentClick -> {
                        val newsly = viewContext.commonData ?: return@also
                        val attachFragment = viewContext.attachFragment
                        val runCallback = RunMenuHelper(newsly, bundle)
                        runCatching {
                            runCallback.invoke(NewsCommentMenuHelper(attachFragment))
                        }.exceptionOrNull()?.let {
                            AppUtils.logDebug(msg = "NewsCommentMenuHelper onFailure: $it")
                        }
                    }
                    EventType.BtnAvatarClick -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key") ?: return@also
                        val activity = viewContext.activity
                        activity.startActivity(PersonalActActivity.createIntent(activity, commentModel.author?.uid))
                    }
                    EventType.RemoveComment -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
                        val pk = commentModel?.pk ?: return@also
                        // Only the first receipt of a bundle calls the delete API and records the
                        // removal. A bundle already flagged just removes the row locally.
                        val once = bundle.getBoolean("b_event_has_req_api_flag_key")
                        if (!once) {
                            // Without a delete URL no request is made, but the removal is still
                            // recorded and the bundle flagged.
                            viewContext.commonData?.apiInfo?.deleteCommentUrl?.let {
                                viewContext.viewModel.deleteComment(it, pk)
                                    .observe(viewContext.attachFragment, CommentLikeResponseObserver(viewContext, bundle, pk))
                            }
                            viewContext.attachFragment.lifecycleScope.launch(Dispatchers.IO, block = RecordCommentOffNewsTask(viewContext))
                            bundle.putBoolean("b_event_has_req_api_flag_key", true)
                        } else {
                            CommentViewContext.notifyRemoveComment(viewContext, bundle, pk)
                        }
                    }
                    EventType.CopyComment -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key") ?: return@also
                        val content = commentModel.content ?: return@also
                        val context = viewContext.activity
                        val label = "comment"
                        AppUtils.copyText(context, label, content)
                        ToastFactory.makeText(context, R.string.copy_comment_tip, 0).show()
                    }
                    else -> Unit
                }
            }
            when (eventType) {
                EventType.InsertChildComment -> {
                    // Rows of ui type 4 or 20 count as comments. Once one exists the loading tip
                    // is hidden.
                    val any = fragment.listUpdater?.adapter?.dataList?.any {
                        val int = it.getInt("i_item_ui_type_key", -1)
                        int == 4 || int == 20
                    }
                    if (any == true) {
                        fragment.bindingTwo?.let { AppUtils.hideLoading(it) }
                    }
                    // The local count moves by one per insert or remove event, whether or not the
                    // list itself changed.
                    fragment.updateCommentCount(fragment.commentCount + 1)
                }
                EventType.RemoveComment -> {
                    fragment.updateCommentCount(fragment.commentCount - 1)
                }
                else -> Unit
            }
        }
    }

    /*** ViewEvent-Change-监听器
     */
    private class ChangeEventObserver(
        private val removeAfterRead: Boolean,
        private val owner: LifecycleOwner,
        private val fragment: VideoCommentDialogFragment
    ) : Observer<Any?> {
        override fun onChanged(o: Any?) {
            if(o !is Bundle) return
            val bundle = o
            val eventType = runCatching {
                val value = bundle.getString(AuthEvent::class.simpleName)
                if (value == null) {
                    null
                } else {
                    if (removeAfterRead) {
                        bundle.remove(AuthEvent::class.simpleName)
                    }
                    AuthEvent.valueOf(value)
                }
            }.getOrNull() ?: return
            AppUtils.logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $eventType")
            // Only AuthEvent.Change is acted on; other auth events are parsed and ignored.
            if (eventType == AuthEvent.Change) {
                fragment.listUpdater?.let { dataNotifier ->
                    val authorUpdater = CommentAuthorUpdater(dataNotifier.adapter)
                    val userStore = UserInfoStore()
                    val userId = userStore.getUserId()
                    // Author info is refreshed only with a non-blank user id and token. The list
                    // reload below happens in every case.
                    if (userId != null) {
                        val token = userStore.getPreferences().getString("u_token_key", null)
                        // 仅在已登录时刷新评论作者信息
                        if (token != null && !userId.isBlank() && !token.isBlank()) {
                            authorUpdater.invoke(userStore, userId, token)
                        }
                    }
                }
                fragment.reloadComments()
            }
        }
    }
}
