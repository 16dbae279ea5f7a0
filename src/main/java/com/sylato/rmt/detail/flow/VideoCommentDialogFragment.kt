/*
 * Shows a bottom-sheet list of comments in one of two modes: LIST, a content item's top-level
 * comments, or DETAIL, the replies under one comment, opened from a LIST sheet as a child dialog.
 * The arguments bundle is both input and saved state: onDestroyView writes the scroll position,
 * items and count back into it, so a later onCreateView can restore the list without a request.
 * When no data is cached, the loading tip shows and refreshComments fetches the first page through
 * VideoCommentViewModel, and scrolling to the bottom fetches further pages. User actions and login
 * changes arrive as Bundles on EventBus channels, and ReceiveEventObserver turns them into list
 * edits, count updates and events forwarded to the receiver id. Count changes are posted to that
 * receiver id too.
 */
package com.sylato.rmt.detail.flow

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.updateMargins
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authorized.AuthEvent
import app.comment.ui.action.CallbackObserver
import app.comment.ui.action.CommentDialogClickListener
import app.comment.ui.action.CommentDialogDismissListener
import app.comment.ui.action.CommentInputClickListener
import app.comment.ui.action.CommentLoadCallback
import app.comment.ui.action.CommentSheetStateCallback
import app.comment.ui.action.CommentViewContext
import app.comment.ui.action.FunctionObserver
import app.comment.ui.action.SheetLayoutListener
import app.comment.ui.action.VideoCommentBundleObserver
import app.comment.ui.action.ItemEventType
import app.log2.AppUtils
import app.main.core.ext.BottomSheetShowListener
import app.cache.UserInfoStore
import common.bus.EventBus
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseBottomSheetDialogFragment
import com.sylato.rmt.databinding.FragmentNewsCommentListBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.detail.GoDownToBottomListener
import com.sylato.rmt.detail.NewsDetailCommonData
import com.sylato.rmt.detail.NewsDetailViewModel
import com.sylato.rmt.repository.CommentModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.comment.ui.EventType
import app.comment.ui.action.CommentAuthorUpdater
import app.comment.ui.action.CommentLikeResponseObserver
import app.comment.ui.action.CommentLikeReverser
import app.comment.ui.action.CommentSender
import app.comment.ui.action.recordCommentOffNews
import app.comment.ui.action.recordCommentOnNews
import app.comment.ui.action.RunMenuHelper
import app.comment.ui.action.ScrollToPositionRunnable
import app.toast.ToastFactory
import app.extension.view.core.bundle.BundleUtils
import com.sylato.rmt.detail.NewsCommentMenuHelper
import com.sylato.rmt.mine.activity.PersonalActActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.comment.ui.action.CommentDataHolder

// 内容评论弹框Fragment
class VideoCommentDialogFragment : BaseBottomSheetDialogFragment(){
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, renderCommentCount and
     * renderUserAvatar return null and change nothing.
     */
    private var binding: FragmentNewsCommentListBinding? = null
    /**
     * Bound to views inside the same root as binding and cleared with it, so loading, empty and
     * error tips requested after onDestroyView are skipped.
     */
    private var loadingBinding : LayoutLoadingTip2Binding? = null
    /**
     * Wraps the adapter built in onCreateView; onSheetExpanded checks its items to decide whether
     * to load, and ChangeEventObserver uses its adapter to update authors.
     */
    internal var commentListUpdater : CommentDataHolder? = null
    /**
     * Read from arguments in onCreate, then refilled by applyCommentData from each response;
     * next-page URL, comment API and API info all come from it.
     */
    internal var commonData : NewsDetailCommonData? = null

    /**
     * Same adapter instance the list and CommentDataHolder use; onDestroyView saves its items into
     * the cached list bundle.
     */
    @JvmField
    var adapter: VideoCommentAdapter? = null
    /**
     * Built only when the host activity is a BaseActivity; ReceiveEventObserver runs item handlers
     * only while it is non-null, so with any other host only the count bookkeeping runs.
     */
    private var commentViewContext : CommentViewContext? = null
    /**
     * Kept at zero or above by updateCommentCount, and written back to arguments in onDestroyView
     * so the LIST header shows it on recreation.
     */
    private var commentCount : Int = 0
    /**
     * Kept so onDestroyView can read the first visible child and onCreateView can restore the
     * scroll position.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Left as a Lazy and resolved only when CommentViewContext is built, where its value is passed
     * in.
     */
    private val detailViewModelLazy = viewModels<NewsDetailViewModel>()
    private val commentViewModel: VideoCommentViewModel by viewModels()
    private val userInfoStore : UserInfoStore = UserInfoStore()

    /**
     * Captured in onCreate before the bar is darkened and put back in onDestroyView; black stays
     * only if no activity window was available.
     */
    private var savedNavigationBarColor = Color.BLACK;

    /**
     * Read from arguments on each access, with no caching; a missing key gives LIST, and a name
     * that is not an enum constant makes valueOf throw.
     */
    private val commentType : CommentType
        get() {
            return arguments?.getString("arg_common_type_key")
                ?.let {  CommentType.valueOf(it) }?:CommentType.LIST
        }

    /**
     * setStyle runs here, before the dialog is created in onCreateDialog, so the translucent
     * bottom-sheet theme applies to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.TranslucentBottomSheetDialogTheme)
        commonData = arguments?.getParcelable("arg_common_data_obj_key")
        // 底部导航栏改为暗黑色
        activity?.run {
            window?.run {
                // Saved before the bar colour is overwritten below, so onDestroyView can put back
                // the activity's own colour.
                savedNavigationBarColor = navigationBarColor
                app.main.core.util.StatusBarUtils.setNavigationBarColor(
                    this,
                    this@VideoCommentDialogFragment.resources.getColor(R.color.dark_bg_color)
                )
            }
        }
    }

    /**
     * The show listener is attached only when the base class produced a BottomSheetDialog; any
     * other dialog type is returned unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.run {
            setOnShowListener(BottomSheetShowListener(this))
        }
        return dialog
    }

    /**
     * Reuses the existing root if binding is still set; otherwise it inflates, sets up header,
     * list, data holders and listeners, restores cached data or shows loading, and arranges for
     * the sheet to expand. The whole setup runs inside run on the binding, so view names refer to
     * its fields.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding?.root ?: FragmentNewsCommentListBinding.inflate(
        inflater, container, false
    ).also { binding = it }.run {
        // The loading tip views live inside the same inflated layout, so they are bound from root
        // rather than inflated separately.
        val layoutBinding = LayoutLoadingTip2Binding.bind(root)
        layoutBinding.loadingContainer.setBackgroundColor(Color.TRANSPARENT)
        layoutBinding.tipText.run {
            setTextColor(context.getColor(R.color.dark_loading_text_color))
            // The float overload sets the size in scaled pixels.
            setTextSize(13f)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.updateMargins(
                top = context.resources.getDimensionPixelOffset(
                    R.dimen.v_video_comment_loading_text_margin_top
                )
            )
        }
        // Stored so later calls, including the error tip's reload action, can switch between
        // loading, empty and error states.
        loadingBinding = layoutBinding

        // 点击返回按钮关闭弹框
        newsDetailBackBtn.setOnClickListener(
                CommentDialogDismissListener(this@VideoCommentDialogFragment))

        // 初始化评论列表UI
        if (commentType == CommentType.DETAIL) {
            // DETAIL mode shows a fixed reply title, a down arrow and the child background; LIST
            // mode instead shows the count passed in arguments, 0 when absent.
            commentHeaderTitle.setText(R.string.comment_detail_reply_title_text)
            newsDetailBackBtn.setImageResource(R.drawable.ic_down_white_arraw)
            newsDetailListUi.setBackgroundColor(newsDetailListUi.context.getColor(
                    R.color.dark_comment_child_bg_color
            ))
        } else {
            renderCommentCount(count = arguments?.getInt("arg_common_count_key") ?: 0)
        }

        // The adapter gets the mode so it can render LIST and DETAIL rows differently.
        val dataAdapter = VideoCommentAdapter(commentType = commentType)
        adapter = dataAdapter
        newsDetailListUi.run {
            layoutParams?.run {
                // The list height is a fraction of the screen height
                // (StatusBarUtils.getScreenHeight): 0.67 for DETAIL, 0.54375 for LIST. For
                // example, a value of 1600 gives 1072 and 870.
                height = (app.main.core.util.StatusBarUtils.getScreenHeight(context) *  when(commentType) {
                    CommentType.DETAIL -> 0.67
                    CommentType.LIST -> 0.54375
                }).toInt()
            }

            // With nested scrolling off, the list's own scrolls are not dispatched to a
            // nested-scrolling parent such as the bottom sheet's behavior.
            isNestedScrollingEnabled = false
            // Uses the larger paging touch slop, so a drag has to travel further before the list
            // starts scrolling.
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            // The height was fixed just above, so adapter changes never change the list's own
            // size.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // The same manager is also stored on the fragment for saving and restoring scroll
            // position.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).also {
                this@VideoCommentDialogFragment.layoutManager = it
            }

            // Loads the next page when the end is reached; onDestroyView removes this listener
            // again.
            addOnScrollListener(goDownToBottomListener)
            adapter = dataAdapter

            // Without an animator, the notifyItemChanged and notifyItemInserted calls made by the
            // event handlers take effect immediately.
            itemAnimator = null
        }


        // 初始化CommentUpdater数据更新处理
        val updater = CommentDataHolder(dataAdapter,
                commentType)
        (activity as? BaseActivity)?.let { baseActivity ->
            commentViewContext = CommentViewContext(
                    updater,
                    baseActivity,
                    this@VideoCommentDialogFragment,
                    getIdentityValue(),
                    detailViewModelLazy.value,
                    newsDetailListUi
            ).also {
                // GoCommentDetail and the comment menu return early when this is null.
                it.newsDetailData = commonData
                // The identity that InsertChildComment events are forwarded to, so the sheet that
                // opened this one sees new replies as well.
                it.receiverIdentity = arguments?.getString("arg_start_receiver_id_key")
            }
        }
        // Assigned even when no view context was built, so count and auth handling still reach the
        // adapter.
        commentListUpdater = updater

        articleCommentEdit.setOnClickListener(CommentInputClickListener(
                this@VideoCommentDialogFragment,
                commentType))

        // Shows the stored user's avatar next to the input box.
        renderUserAvatar()
        videoPagerUserAvatarIv.setOnClickListener(
                CommentDialogClickListener(this@VideoCommentDialogFragment))

        // 有缓存的评论列表时直接恢复数据及滚动位置
        val commentBundle = arguments?.getBundle("arg_common_list_key")
        // True when a cached list was restored; both sheet callbacks receive it.
        var isInfoApply = false
        // Restore path: the bundle saved by applyCommentData on an earlier view is applied again
        // without a request.
        if (commentBundle != null) {
            // Hidden first, because applyCommentData may then show the empty or error tip in its
            // place.
            loadingBinding?.run { AppUtils.hideLoading(this) }
            applyCommentData(commentBundle)

            // If the position keys were never saved, getInt yields 0 for both, and the list goes
            // to position 0 with offset 0.
            layoutManager?.run {
                var lastLoadOffset : Int? = null
                var lastLoadPosition : Int? = null
                arguments?.run {
                    lastLoadPosition = getInt("arg_list_last_position")
                    lastLoadOffset = getInt("arg_list_last_offset")
                }
                if (lastLoadPosition != null && lastLoadOffset != null) {
                    scrollToPositionWithOffset(lastLoadPosition!!, lastLoadOffset!!)
                }
            }

            isInfoApply = true
        }

        // With nothing cached, the loading tip stays until the first response arrives.
        if (!isInfoApply) {
            loadingBinding?.run {
                AppUtils.showLoadingTip(this)
            }
        }

        // 布局完成后展开弹框，展开后再请求评论数据
        if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
            // Before the first layout, expansion is left to SheetLayoutListener; once the root is
            // laid out, the sheet is expanded straight away below.
            root.addOnLayoutChangeListener (
                SheetLayoutListener(this@VideoCommentDialogFragment, isInfoApply)
            )
        } else {
            (dialog as? BottomSheetDialog)?.behavior?.run {
                // Opens fully at once; a peek height of 0 gives the collapsed state no visible
                // height.
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = 0
                // The callback gets isInfoApply, so it knows whether a restored list is already on
                // screen.
                addBottomSheetCallback(CommentSheetStateCallback(
                    isInfoApply, this@VideoCommentDialogFragment
                ))
            }
        }

        // The configured root becomes the fragment's view.
        root
    }

    // 列表滑动到底部时加载下一页评论
    private val goDownToBottomListener : GoDownToBottomListener = GoDownToBottomListener {
        onLoadNextComment()
    }

    /**
     * Negative input becomes 0; for example, 0 followed by a removal gives -1, which is stored as
     * 0. The clamped value is rendered and then posted to the receiver id, if one was passed.
     */
    internal fun updateCommentCount(count: Int) {
        val newCount = count.takeIf { it >= 0 }?:0
        commentCount = newCount
        renderCommentCount(count = commentCount)

        // 通知接收方评论数量已更新
        val viewEventIdentity = arguments?.getString("arg_start_receiver_id_key")

        // Without a receiver id argument, the count changes only this sheet's header.
        viewEventIdentity?.let { receiverId ->
            val event = ItemEventType.ON_COMMENT_COUNT_UPDATE
            val params = Bundle().apply { putInt("i_comment_count_key", commentCount) }
            val observable = EventBus.get(receiverId)
            val eventBundle = Bundle()
            eventBundle.putString(ItemEventType::class.simpleName, event.name)
            // The event name is stored under the ItemEventType simple name, and the count is
            // merged into the same bundle so the receiver reads both from one event.
            eventBundle.putAll(params)
            AppUtils.log(
                    message = "ViewEventExtension -> postEvent key: " +
                            ItemEventType::class.simpleName + " - value: " + event.name
            )
            val builder = StringBuilder()
            builder.append("ViewEventExtension -> to receiverUi identity ")
            builder.append(receiverId)
            builder.append(' ')
            builder.append(eventBundle)
            AppUtils.log(message = builder.toString())
            // Posted on the bus channel named by the receiver id, for whichever observers listen
            // there.
            observable.post(eventBundle)
        }
    }

    /**
     * State is saved before super and before the bindings are cleared, while the list's children
     * are still attached.
     */
    override fun onDestroyView() {
        layoutManager?.run {
            // The first attached child gives the adapter position and its top edge, which is
            // negative when the row is partly scrolled off; onCreateView passes both to
            // scrollToPositionWithOffset.
            getChildAt(0)?.let { firstChild ->
                // 保存列表偏移
                arguments?.putInt("arg_list_last_offset", firstChild.top)
                // 保存加载位置
                arguments?.putInt("arg_list_last_position", getPosition(firstChild))
            }
        }

        // 页面退出的时候保存当前数据到bundle中
        (arguments?.getBundle("arg_common_list_key"))?.run {
            // Only runs when applyCommentData has stored a list bundle; the current items and
            // count overwrite its list and count, so a restore shows any rows inserted since then.
            putParcelableArrayList(
                    "pa_comment_area_data_key",
                    adapter?.items)
            putInt(
                    "i_comment_counts_key",
                    commentCount)
        }
        // Read back by onCreateView for the LIST header.
        arguments?.putInt("arg_common_count_key", commentCount)

        // Puts back the colour saved in onCreate.
        activity?.window?.run {
            app.main.core.util.StatusBarUtils.setNavigationBarColor(this, savedNavigationBarColor)
        }

        // The binding is still set after super returns, so the scroll listener can be removed from
        // the list before it is cleared.
        super.onDestroyView()

        binding?.run {
            newsDetailListUi.removeOnScrollListener(goDownToBottomListener)
        }

        binding = null
        loadingBinding = null

        // Dropping the view context makes ReceiveEventObserver skip item handlers until a new view
        // is built.
        commentViewContext = null
    }

    /**
     * Parses the response into commonData, updates the count, replaces the adapter's items through
     * CommentDataHolder, caches the bundle in arguments, then picks the tip to show. Called with
     * cached data from onCreateView.
     */
    fun applyCommentData(bundle: Bundle) {
        // With no commonData the count falls back to 0.
        commonData?.parse(bundle)
        val count : Int = commonData?.getCommentCount() ?: 0
        // 1.更新评论数量UI
        updateCommentCount(count = count)
        // 2.更新评论数据
        adapter?.items?.clear()

        // The items were cleared just before, so the holder fills the list from this bundle alone.
        commentListUpdater?.updateComments(commentResponse = bundle)

        arguments?.run {
            // Cached so onDestroyView can write back later items and the next onCreateView can
            // restore without a request.
            putBundle("arg_common_list_key", bundle)
        }


        // 3.设置评论数据UI
        var isSetEmptyState = false
        // Only a response whose state flag is true can hide the loading tip or show the empty tip;
        // every other case ends in the error tip below.
        if (bundle.getBoolean("b_response_state_key", false)) {
            isSetEmptyState = bundle.run {
                val responseAreaArgs = bundle.getParcelableArrayList<Bundle>(
                        "pa_comment_area_data_key")
                if (responseAreaArgs != null) {
                    // Rows of ui type 20 or 4 count as comments. For example, types 20 and 7 leave
                    // one match, so loading is hidden; no matches shows the empty tip. Both
                    // outcomes set isSetEmptyState to true.
                    responseAreaArgs.filter {
                        val uiType = it.getInt("i_item_ui_type_key")
                        when(uiType) {
                            20, 4 -> true
                            else -> false
                        }
                    }.run {
                        if (this.isNotEmpty()) {
                            loadingBinding?.run { AppUtils.hideLoading(this) }

                            true
                        } else {
                            loadingBinding?.run {
                                AppUtils.showEmptyTip(this, tipRes = R.string.comment_list_empty_tip,
                                        iconRes = R.drawable.ic_dark_list_empty)
                            }
                            true
                        }
                    }
                } else false
            }
        }

        // Reached for a false state flag or a missing item list.
        if (!isSetEmptyState) {
            loadingBinding?.run {
                // Retry shows the loading tip again and requests the first page anew.
                AppUtils.showErrorTip(this,
                        errIcon = R.drawable.ic_dark_load_error,
                        reLoadAction = {
                            loadingBinding?.run {
                                AppUtils.showLoadingTip(this)
                            }

                            refreshComments(this@VideoCommentDialogFragment)

                        }
                )
            }
        }

    }

    /**
     * In LIST mode the header shows the count formatted by VerticalDetailView.formatCount; DETAIL
     * keeps the reply title set in onCreateView. It returns null once the view is gone.
     */
    internal fun renderCommentCount(count: Int): TextView? = binding?.commentHeaderTitle?.apply {
        when(commentType) {
            CommentType.LIST -> setText(context.getString(
                R.string.comment_count_text,
                VerticalDetailView.formatCount(count.toString())
            ))
            CommentType.DETAIL -> {}
        }
    }

    /**
     * Loads the stored user icon as a circle, using the default avatar both while it loads and on
     * error.
     */
    internal fun renderUserAvatar(): ImageView? = binding?.videoPagerUserAvatarIv?.apply {
        com.bumptech.glide.Glide.with(this).load(userInfoStore.icon)
            .placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)
            .transform(CircleCrop())
            .into(this)
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed; one
     * listens on this fragment's identity channel, the other on the auth channel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听当前页面事件与登录事件
        EventBus.get(getIdentityValue())
            .observe(viewLifecycleOwner, ReceiveEventObserver(false, this, this))
        EventBus.get(AuthEvent.className)
            .observe(viewLifecycleOwner, ChangeEventObserver(false, this, this))
    }

    /**
     * Requests the page after the current one from commonData's next-page URL, only when it is a
     * valid URL. LIST and DETAIL use different view-model calls, with isInitializing false, and
     * both send results to one CommentLoadCallback. When no URL is available, LIST logs it and
     * DETAIL does nothing.
     */
    private fun onLoadNextComment() {
        AppUtils.log(message = "VideoNewsDetail in onLoadNextComment")

        val contentId = getIdentityValue()
        val loadCallback = CommentLoadCallback(fragment = this@VideoCommentDialogFragment)

        when(commentType) {
            CommentType.LIST -> {
                val nextCommentListUrl = commonData?.getNextCommentListUrl()
                    ?.takeIf { URLUtil.isValidUrl(it) }
                if (nextCommentListUrl != null) {
                    commentViewModel.getContentCommentsResponse(commentUrl =
                    nextCommentListUrl, receiverId = contentId,
                            isInitializing = false, newsId = null)
                            .observe(viewLifecycleOwner,
                                    FunctionObserver(loadCallback))
                } else {
                    AppUtils.log(message = "VideoNewsDetail onInitOrRefreshComment commentApi is null")
                }
            }
            CommentType.DETAIL -> {
                val nextCommentListUrl = commonData?.getNextCommentListUrl()
                    ?.takeIf { URLUtil.isValidUrl(it) }
                if (nextCommentListUrl != null) {
                    commentViewModel.getCommentDetail(
                            apiUrl = nextCommentListUrl,
                            receiverId  = contentId,
                            isInitializing = false,
                            apiInfo = commonData?.getApiInfo()
                    ).observe(
                            viewLifecycleOwner,
                            CallbackObserver(
                                    loadCallback
                            )
                    )
                }
            }
        }

    }


    companion object {
        /**
         * These keys match the string literals used elsewhere in this class, so renaming a key
         * means changing both places.
         */
        private const val ARG_COMMON_DATA_KEY: String = "arg_common_data_obj_key"
        private const val ARG_RECEIVER_IDENTITY_KEY: String = "arg_start_receiver_id_key"
        private const val ARG_COMMON_MODEL_KEY: String = "arg_main_common_model_obj_key"
        private const val ARG_COMMON_TYPE_KEY: String = "arg_common_type_key"


        /**
         * Fetches the first page with isInitializing true and sends the result to
         * VideoCommentBundleObserver. LIST takes the URL from commonData's comment API, plus its
         * news pk. DETAIL takes it from the moreUrl of the CommentModel passed in arguments. An
         * invalid or missing URL sends no request.
         */
        internal fun refreshComments(commentDialogFragment: VideoCommentDialogFragment) {
            val contentId = commentDialogFragment.getIdentityValue()

            when(commentDialogFragment.commentType) {
                CommentType.LIST -> {
                    val commentListApi = commentDialogFragment.commonData?.getCommentApi()
                        ?.takeIf { URLUtil.isValidUrl(it) }

                    if (commentListApi != null) {
                        commentDialogFragment.commentViewModel.getContentCommentsResponse(commentUrl =
                        commentListApi, receiverId = contentId,
                                isInitializing = true, newsId = commentDialogFragment.commonData
                                ?.getNewsPk())
                                .observe(commentDialogFragment.viewLifecycleOwner,
                                VideoCommentBundleObserver(commentDialogFragment)
                                )
                    } else {
                        AppUtils.log(message = "VideoNewsDetail onInitOrRefreshComment commentApi is null")
                    }
                }
                CommentType.DETAIL -> {
                    // Set by the GoCommentDetail handler when it opens this sheet in DETAIL mode.
                    val model = commentDialogFragment.arguments?.getParcelable<CommentModel>(
                            "arg_main_common_model_obj_key")
                    val commentReplyApi = model?.moreUrl?.takeIf { URLUtil.isValidUrl(it) }
                    if (commentReplyApi != null) {
                        commentDialogFragment.commentViewModel.getCommentDetail(
                                apiUrl = commentReplyApi,
                                receiverId  = contentId,
                                isInitializing = true,
                                apiInfo = commentDialogFragment.commonData?.getApiInfo()
                        ).observe(
                                commentDialogFragment.viewLifecycleOwner,
                                VideoCommentBundleObserver(
                                        commentDialogFragment)
                        )
                    }
                }
            }
        }
    }
    enum class CommentType {
        LIST,
        DETAIL,
    }

    /** The sheet finished opening: the first page is loaded unless rows are already shown. */
    internal fun onSheetExpanded() {
        // A null holder counts as empty too, so the first page is requested in that case as well.
        if (commentListUpdater?.adapter?.items.isNullOrEmpty()) refreshComments(this)
    }

    /**
     * Used by ChangeEventObserver after a login change.
     */
    private fun reloadComments() {
        refreshComments(this)
    }

    /*** ViewEvent-Receive-监听器
     */
    private class ReceiveEventObserver(
        private val removeAfterRead: Boolean,
        private val owner: LifecycleOwner,
        private val fragment: VideoCommentDialogFragment
    ) : Observer<Any?> {
        /**
         * Ignores anything that is not a Bundle, has no EventType name under the EventType
         * simple-name key, or has a name that is not an EventType, since runCatching swallows the
         * valueOf failure. Item handlers run only while commentViewContext exists; the count
         * bookkeeping at the end runs in any case.
         */
        override fun onChanged(o: Any?) {
            if(o !is Bundle) return
            val bundle = o
            val eventType = runCatching {
                val value = bundle.getString(EventType::class.simpleName)
                if (value == null) {
                    null
                } else {
                    if (removeAfterRead) {
                        bundle.remove(EventType::class.simpleName)
                    }
                    EventType.valueOf(value)
                }
            }.getOrNull() ?: return
            AppUtils.logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $eventType")
            fragment.commentViewContext?.also { viewContext ->
                bundle.remove(EventType::class.java.simpleName)
                when (eventType) {
                    // Each of the three values falls back to the CommentModel in the bundle when
                    // its own key is absent, so with no ids both pks become that model's pk. The
                    // send is then posted as a task through BundleUtils.
                    EventType.ClickCommentInput, EventType.ClickCommentItem -> {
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
                        BundleUtils.postTask(viewContext.context, CommentSender(viewContext, subPk, authorName, commonPk))
                    }
                    // Opens a DETAIL sheet for the tapped comment as a child dialog tagged DETAIL.
                    // Its receiver id is this fragment's identity, so replies posted there are
                    // forwarded back to this sheet.
                    EventType.GoCommentDetail -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key") ?: return@also
                        val newsDetailCommonData = viewContext.newsDetailData ?: return@also
                        val detailFragment = VideoCommentDialogFragment()
                        val receiverIdentity = viewContext.fragment.getIdentityValue()
                        val arguments = Bundle()
                        arguments.putParcelable(ARG_COMMON_DATA_KEY, newsDetailCommonData)
                        arguments.putString(ARG_RECEIVER_IDENTITY_KEY, receiverIdentity)
                        arguments.putParcelable(ARG_COMMON_MODEL_KEY, commentModel)
                        val commentType = CommentType.DETAIL
                        arguments.putString(ARG_COMMON_TYPE_KEY, commentType.name)
                        detailFragment.arguments = arguments
                        detailFragment.show(viewContext.fragment.childFragmentManager, commentType.name)
                    }
                    // Inserts a new comment or reply, scrolls to it, records the comment once, and
                    // forwards the event to the receiver id.
                    EventType.InsertChildComment -> {
                        AppUtils.logDebug(msg = "receive replyNewComment InsertChildComment")
                        val action = viewContext.dataNotifier
                        val adapter = action.adapter
                        AppUtils.logDebug(msg = "replyNewComment 21 notifyInsertOneComment")
                        // -1: 回复未能插入列表
                        val dataIndex = when (action.commentType) {
                            // A bundle with a non-blank main pk and a non-empty reply id is a
                            // reply: its main row's reply count goes up by one, a valid moreUrl is
                            // copied over, and the reply is put first in that row's reply array.
                            // Any other bundle is a new top-level comment, placed at index 0.
                            CommentType.LIST -> run mainList@{
                                val commentPk = bundle.getString("s_main_comment_pk_key")
                                    ?.takeIf { !it.isBlank() && !bundle.getString("s_reply_comment_id_key").isNullOrEmpty() }
                                if (commentPk != null) {
                                    // indexOfFirst gives -1 when no row matches, and getOrNull(-1)
                                    // is null, so the not-found branch logs and the result is -1.
                                    val replyMainIndex = adapter.items.indexOfFirst { it.getParcelable<CommentModel>("p_comment_obj_key")?.pk == commentPk }
                                    val mainItem = adapter.items.getOrNull(replyMainIndex)
                                    if (mainItem == null) {
                                        AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged: reply item not found, index: $replyMainIndex id: $commentPk")
                                    } else {
                                        val mainModel = mainItem.getParcelable<CommentModel>("p_comment_obj_key")
                                        if (mainModel == null) {
                                            AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged: null main CommentModel")
                                        } else {
                                            mainModel.plusOneReplyNum()
                                            val subModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
                                            if (subModel != null) {
                                                subModel.moreUrl
                                                    ?.takeIf { URLUtil.isValidUrl(it) }
                                                    ?.let { mainModel.moreUrl = it }
                                                var replyList = mainItem.getParcelableArrayList<Bundle>("pa_comment_reply_array_key")
                                                if (replyList == null) {
                                                    replyList = ArrayList()
                                                }
                                                replyList.add(0, bundle)
                                                mainItem.putParcelableArrayList("pa_comment_reply_array_key", replyList)
                                                AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged:$replyMainIndex mainCommentModel:${mainModel.content}")
                                                adapter.notifyItemChanged(replyMainIndex)
                                                return@mainList replyMainIndex
                                            }
                                            AppUtils.logDebug(msg = "replyNewComment 22 notifyItemChanged: null new CommentModel")
                                        }
                                    }
                                    // Reached when the main row, its model or the new reply's
                                    // model is missing; nothing is changed except that, when only
                                    // the reply model is missing, the reply count has already gone
                                    // up.
                                    return@mainList -1
                                }
                                val insertIndex = 0
                                AppUtils.logDebug(msg = "replyNewComment 25 notifyInsertOneComment insertIndex:$insertIndex")
                                adapter.items.add(insertIndex, bundle)
                                adapter.notifyItemInserted(insertIndex)
                                insertIndex
                            }
                            CommentType.DETAIL -> {
                                // In DETAIL mode new replies go at index 1, or at the end of a
                                // shorter list, leaving any item at index 0 in place.
                                val insertIndex = minOf(1, adapter.items.size)
                                AppUtils.logDebug(msg = "replyNewComment 25 notifyInsertOneComment insertIndex:$insertIndex")
                                // A copy is tagged as a reply row, so the original bundle,
                                // forwarded below, keeps its own ui type.
                                val replyItem = Bundle(bundle)
                                replyItem.putInt("i_item_ui_type_key", 20)
                                adapter.items.add(insertIndex, replyItem)
                                adapter.notifyItemInserted(insertIndex)
                                insertIndex
                            }
                        }
                        // Posted so the scroll runs after the insertion is laid out; -1 is passed
                        // through when nothing was inserted.
                        viewContext.recyclerView.post(ScrollToPositionRunnable(viewContext, dataIndex))
                        // The flag is set before the bundle is merged into the forwarded event, so
                        // the receiving sheet sees it set and does not record the comment a second
                        // time.
                        val commonBool = bundle.getBoolean("b_event_has_req_api_flag_key")
                        if (!commonBool) {
                            viewContext.fragment.lifecycleScope.launch(Dispatchers.IO) { recordCommentOnNews(viewContext) }
                            bundle.putBoolean("b_event_has_req_api_flag_key", true)
                        }
                        val receiveName = viewContext.receiverIdentity
                        if (receiveName != null) {
                            val postEventType = EventType.InsertChildComment
                            val eventReceiver = EventBus.getReceiver(receiveName)
                            val eventBundle = Bundle()
                            eventBundle.putString(EventType::class.simpleName, postEventType.name)
                            eventBundle.putAll(bundle)
                            AppUtils.logDebug(msg = "ViewEventExtension -> postEvent key: ${EventType::class.java.simpleName} - value: $postEventType")
                            AppUtils.logDebug(msg = "ViewEventExtension -> to receiverUi identity $receiveName ")
                            eventReceiver.post(eventBundle)
                        }
                    }
                    // Like toggling is posted as a task with the event bundle and context.
                    EventType.ClickCommentLikeBtn -> BundleUtils.postTask(viewContext.context, CommentLikeReverser(bundle, viewContext))
                    // Any exception thrown by the menu helper is caught and only logged.
                    EventType.ClickCommentMenuBtn -> {
                        val newsDetailData = viewContext.newsDetailData ?: return@also
                        val attachFragment = viewContext.fragment
                        val runCallback = RunMenuHelper(newsDetailData, bundle)
                        runCatching {
                            runCallback.invoke(NewsCommentMenuHelper(attachFragment))
                        }.exceptionOrNull()?.let {
                            AppUtils.logDebug(msg = "NewsCommentMenuHelper onFailure: $it")
                        }
                    }
                    EventType.ClickCommentAvatar -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key") ?: return@also
                        val activity = viewContext.context
                        // The author's uid is passed as is, even when it is null.
                        activity.startActivity(PersonalActActivity.createIntent(activity, commentModel.author?.uid))
                    }
                    // The first time a bundle arrives, the delete request is sent and the removal
                    // recorded, and the flag is set on the bundle. If the same bundle arrives with
                    // the flag already set, the row is removed from the list instead.
                    EventType.RemoveCommentItem -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key")
                        val pk = commentModel?.pk ?: return@also
                        val once = bundle.getBoolean("b_event_has_req_api_flag_key")
                        if (!once) {
                            viewContext.newsDetailData?.getApiInfo()?.deleteCommentUrl?.let {
                                viewContext.detailViewModel.deleteComment(it, pk)
                                    .observe(viewContext.fragment, CommentLikeResponseObserver(viewContext, bundle, pk))
                            }
                            viewContext.fragment.lifecycleScope.launch(Dispatchers.IO) { recordCommentOffNews(viewContext) }
                            bundle.putBoolean("b_event_has_req_api_flag_key", true)
                        } else {
                            viewContext.notifyRemoveComment(bundle, pk)
                        }
                    }
                    // Copies the comment text with the label comment and confirms with a short
                    // toast; a missing model or text does nothing.
                    EventType.CopyCommentContent -> {
                        val commentModel = bundle.getParcelable<CommentModel>("p_comment_obj_key") ?: return@also
                        val content = commentModel.content ?: return@also
                        val context = viewContext.context
                        val label = "comment"
                        AppUtils.copyText(context, label, content)
                        ToastFactory.makeText(context, R.string.copy_comment_tip, Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
            // Runs even without a view context. An insert hides the loading tip if any row of type
            // 4 or 20 now exists and adds one to the count. A removal subtracts one, which
            // updateCommentCount clamps at 0.
            when (eventType) {
                EventType.InsertChildComment -> {
                    val any = fragment.commentListUpdater?.adapter?.items?.any {
                        val int = it.getInt("i_item_ui_type_key", -1)
                        int == 4 || int == 20
                    }
                    if (any == true) {
                        fragment.loadingBinding?.let { AppUtils.hideLoading(it) }
                    }
                    fragment.updateCommentCount(fragment.commentCount + 1)
                }
                EventType.RemoveCommentItem -> {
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
        /**
         * Reacts only to AuthEvent.Change under the AuthEvent simple-name key. Authors are updated
         * only when both the stored user id and the token are non-blank, and the first page is
         * reloaded on every Change, logged in or not.
         */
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
            if (eventType == AuthEvent.Change) {
                fragment.commentListUpdater?.let { dataNotifier ->
                    val authorUpdater = CommentAuthorUpdater(dataNotifier.adapter)
                    // A new store is read here rather than the field, at the moment of the change.
                    val userStore = UserInfoStore()
                    val userId = userStore.userId
                    if (userId != null) {
                        val token = userStore.mSharedPreferences.getString("u_token_key", null)
                        // 仅在已登录时刷新评论作者信息
                        if (token != null && !userId.isBlank() && !token.isBlank()) {
                            authorUpdater.invoke(userStore, userId, token)
                        }
                    }
                }
                // Runs even when no one is logged in, so the list is fetched again after a logout
                // too.
                fragment.reloadComments()
            }
        }
    }

}
