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
import app.comment.ui.action.CommentListUpdater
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

// 内容评论弹框Fragment
class VideoCommentDialogFragment : BaseBottomSheetDialogFragment(){
    private var binding: FragmentNewsCommentListBinding? = null
    private var loadingBinding : LayoutLoadingTip2Binding? = null
    private var commentListUpdater : CommentListUpdater? = null
    private var commonData : NewsDetailCommonData? = null

    private var adapter: VideoCommentAdapter? = null
    private var commentViewContext : CommentViewContext? = null
    private var commentCount : Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private val detailViewModelLazy = viewModels<NewsDetailViewModel>()
    private val commentViewModel: VideoCommentViewModel by viewModels()
    private val userInfoStore : UserInfoStore = UserInfoStore()

    private var savedNavigationBarColor = Color.BLACK;

    private val commentType : CommentType
        get() {
            // A missing key falls back to LIST; an unknown string makes valueOf throw
            // IllegalArgumentException.
            return arguments?.getString("arg_common_type_key")
                ?.let {  CommentType.valueOf(it) }?:CommentType.LIST
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.TranslucentBottomSheetDialogTheme)
        commonData = arguments?.getParcelable("arg_common_data_obj_key")
        // 底部导航栏改为暗黑色
        activity?.run {
            window?.run {
                // The activity's navigation bar color is saved here so onDestroyView can restore
                // it after this dialog darkens it.
                savedNavigationBarColor = navigationBarColor
                k.a0.p.b.y0.m.k1.c_2.S0(
                    this,
                    this@VideoCommentDialogFragment.resources.getColor(R.color.dark_bg_color)
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.run {
            setOnShowListener(BottomSheetShowListener(this))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding?.root ?: FragmentNewsCommentListBinding.inflate(
        inflater, container, false
    ).also { binding = it }.run {
        val layoutBinding = LayoutLoadingTip2Binding.bind(root)
        layoutBinding.loadingContainer.setBackgroundColor(Color.TRANSPARENT)
        layoutBinding.loadingTipText.run {
            setTextColor(context.getColor(R.color.dark_loading_text_color))
            setTextSize(13f)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.updateMargins(
                top = context.resources.getDimensionPixelOffset(
                    R.dimen.v_video_comment_loading_text_margin_top
                )
            )
        }
        loadingBinding = layoutBinding

        // 点击返回按钮关闭弹框
        newsDetailBackBtn.setOnClickListener(
                CommentDialogDismissListener(this@VideoCommentDialogFragment))

        // 初始化评论列表UI
        if (commentType == CommentType.DETAIL) {
            commentHeaderTitle.setText(R.string.comment_detail_reply_title_text)
            newsDetailBackBtn.setImageResource(R.drawable.ic_down_white_arraw)
            newsDetailListUi.setBackgroundColor(newsDetailListUi.context.getColor(
                    R.color.dark_comment_child_bg_color
            ))
        } else {
            renderCommentCount(count = arguments?.getInt("arg_common_count_key") ?: 0)
        }

        val dataAdapter = VideoCommentAdapter(commentType = commentType)
        adapter = dataAdapter
        newsDetailListUi.run {
            layoutParams?.run {
                // The list height is a fraction of the value returned by f0: 0.67 for DETAIL,
                // 0.54375 for LIST. For example, a value of 1600 gives 1072 and 870.
                height = (k.a0.p.b.y0.m.k1.c_2.f0(context) *  when(commentType) {
                    CommentType.DETAIL -> 0.67
                    CommentType.LIST -> 0.54375
                }).toInt()
            }

            isNestedScrollingEnabled = false
            // Paging touch slop requires a longer drag before scrolling starts.
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).also {
                this@VideoCommentDialogFragment.layoutManager = it
            }

            addOnScrollListener(goDownToBottomListener)
            adapter = dataAdapter

            // Item animations are disabled so replacing the whole list does not animate every row.
            itemAnimator = null
        }


        // 初始化CommentUpdater数据更新处理
        val updater = CommentListUpdater(commentUi = dataAdapter,
                commentType = commentType)
        (activity as? BaseActivity)?.let { baseActivity ->
            commentViewContext = CommentViewContext(
                    updater,
                    baseActivity,
                    this@VideoCommentDialogFragment,
                    getIdentityValue(),
                    detailViewModelLazy.value,
                    newsDetailListUi
            ).also {
                it.newsDetailData = commonData
                it.receiverIdentity = arguments?.getString("arg_start_receiver_id_key")
            }
        }
        commentListUpdater = updater

        articleCommentEdit.setOnClickListener(CommentInputClickListener(
                commentParent = this@VideoCommentDialogFragment,
                commentType = commentType))

        renderUserAvatar()
        videoPagerUserAvatarIv.setOnClickListener(
                CommentDialogClickListener(this@VideoCommentDialogFragment))

        // 有缓存的评论列表时直接恢复数据及滚动位置
        val commentBundle = arguments?.getBundle("arg_common_list_key")
        // True when cached data was applied; passed to the sheet callbacks so they can skip the
        // initial fetch.
        var isInfoApply = false
        if (commentBundle != null) {
            loadingBinding?.run { AppUtils.hideLoading(this) }
            applyCommentData(commentBundle)

            layoutManager?.run {
                var lastLoadOffset : Int? = null
                var lastLoadPosition : Int? = null
                arguments?.run {
                    lastLoadPosition = getInt("arg_list_last_position")
                    lastLoadOffset = getInt("arg_list_last_offset")
                }
                // getInt returns 0 for a missing key, so both values are never null here; with no
                // saved position this scrolls to position 0 at offset 0.
                if (lastLoadPosition != null && lastLoadOffset != null) {
                    scrollToPositionWithOffset(lastLoadPosition!!, lastLoadOffset!!)
                }
            }

            isInfoApply = true
        }

        if (!isInfoApply) {
            loadingBinding?.run {
                AppUtils.showLoadingTip(this)
            }
        }

        // 布局完成后展开弹框，展开后再请求评论数据
        if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
            root.addOnLayoutChangeListener (
                SheetLayoutListener(this@VideoCommentDialogFragment, isInfoApply)
            )
        } else {
            (dialog as? BottomSheetDialog)?.behavior?.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                // Peek height 0 keeps the sheet from resting in a half-collapsed position, so it
                // is either expanded or hidden.
                peekHeight = 0
                addBottomSheetCallback(CommentSheetStateCallback(
                    isInfoApply, this@VideoCommentDialogFragment
                ))
            }
        }

        root
    }

    // 列表滑动到底部时加载下一页评论
    private val goDownToBottomListener : GoDownToBottomListener = GoDownToBottomListener {
        onLoadNextComment()
    }

    internal fun updateCommentCount(count: Int) {
        // Negative counts are clamped to 0 before being shown or sent.
        val newCount = count.takeIf { it >= 0 }?:0
        commentCount = newCount
        renderCommentCount(count = commentCount)

        // 通知接收方评论数量已更新
        val viewEventIdentity = arguments?.getString("arg_start_receiver_id_key")

        // Without a receiver id the count is only rendered locally and no event is posted.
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
            observable.post(eventBundle)
        }
    }

    /**
     * The first visible child's top and adapter position are written back into arguments so a
     * recreated view can restore the scroll through scrollToPositionWithOffset in onCreateView.
     */
    override fun onDestroyView() {
        layoutManager?.run {
            getChildAt(0)?.let { firstChild ->
                // 保存列表偏移
                arguments?.putInt("arg_list_last_offset", firstChild.top)
                // 保存加载位置
                arguments?.putInt("arg_list_last_position", getPosition(firstChild))
            }
        }

        // 页面退出的时候保存当前数据到bundle中
        (arguments?.getBundle("arg_common_list_key"))?.run {
            putParcelableArrayList(
                    "pa_comment_area_data_key",
                    adapter?.items)
            putInt(
                    "i_comment_counts_key",
                    commentCount)
        }
        arguments?.putInt("arg_common_count_key", commentCount)

        activity?.window?.run {
            k.a0.p.b.y0.m.k1.c_2.S0(this, savedNavigationBarColor)
        }

        // The listener is removed after super.onDestroyView because binding is still non-null
        // until the next lines clear it.
        super.onDestroyView()

        binding?.run {
            newsDetailListUi.removeOnScrollListener(goDownToBottomListener)
        }

        binding = null
        loadingBinding = null

        commentViewContext = null
    }

    internal fun applyCommentData(bundle: Bundle) {
        commonData?.parse(bundle = bundle)
        val count : Int = commonData?.commentCount ?: 0
        // 1.更新评论数量UI
        updateCommentCount(count = count)
        // 2.更新评论数据
        adapter?.items?.clear()

        commentListUpdater?.updateComments(bundle = bundle)

        arguments?.run {
            // The latest bundle is stored in arguments so onCreateView can restore from it without
            // a network request.
            putBundle("arg_common_list_key", bundle)
        }


        // 3.设置评论数据UI
        var isSetEmptyState = false
        // The empty or error state is only resolved when the response flag is true and an item
        // list exists; otherwise isSetEmptyState stays false and the error tip with retry is
        // shown.
        if (bundle.getBoolean("b_response_state_key", false)) {
            isSetEmptyState = bundle.run {
                val responseAreaArgs = bundle.getParcelableArrayList<Bundle>(
                        "pa_comment_area_data_key")
                if (responseAreaArgs != null) {
                    responseAreaArgs.filter {
                        val uiType = it.getInt("i_item_ui_type_key")
                        when(uiType) {
                            // Only items whose ui type is 20 or 4 count toward deciding between
                            // hiding the loading view and showing the empty tip; other item types
                            // alone produce the empty tip.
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
                            // Both branches return true, meaning a state was chosen, so the error
                            // tip below is skipped whenever the list key was present.
                            true
                        }
                    }
                } else false
            }
        }

        if (!isSetEmptyState) {
            loadingBinding?.run {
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

    internal fun renderCommentCount(count: Int): TextView? = binding?.commentHeaderTitle?.apply {
        when(commentType) {
            CommentType.LIST -> setText(context.getString(
                R.string.comment_count_text,
                VerticalDetailView.formatCount(count.toString())
            ))
            // The DETAIL header keeps the reply title set in onCreateView, so the count is not
            // shown.
            CommentType.DETAIL -> {}
        }
    }

    internal fun renderUserAvatar(): ImageView? = binding?.videoPagerUserAvatarIv?.apply {
        app.extension.view.core.bundle.BundleUtils.with(this).h(userInfoStore.icon)
            .n(R.drawable.ic_default_avatar).h(R.drawable.ic_default_avatar)
            .r(CircleCrop())
            .into(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听当前页面事件与登录事件
        EventBus.get(getIdentityValue())
            .b(this, CommentEventObserver(false, this, this))
        EventBus.get(AuthEvent.className)
            .b(this, AuthEventObserver(false, this, this))
    }

    private fun onLoadNextComment() {
        AppUtils.log(message = "VideoNewsDetail in onLoadNextComment")

        val contentId = getIdentityValue()
        val loadCallback = CommentLoadCallback(commentDialogFragment = this@VideoCommentDialogFragment)

        when(commentType) {
            CommentType.LIST -> {
                // Only a valid URL triggers the next page; a missing or malformed URL means there
                // are no more pages, and it is only logged.
                val nextCommentListUrl = commonData?.nextCommentListUrl
                    ?.takeIf { URLUtil.isValidUrl(it) }
                if (nextCommentListUrl != null) {
                    commentViewModel.getContentCommentsResponse(commentApi =
                    nextCommentListUrl, identity = contentId,
                            showLoadingDialog = true, contentId = null)
                            .observe(viewLifecycleOwner,
                                    FunctionObserver(callback = loadCallback))
                } else {
                    AppUtils.log(message = "VideoNewsDetail onInitOrRefreshComment commentApi is null")
                }
            }
            CommentType.DETAIL -> {
                val nextCommentListUrl = commonData?.nextCommentListUrl
                    ?.takeIf { URLUtil.isValidUrl(it) }
                if (nextCommentListUrl != null) {
                    commentViewModel.getCommentDetail(
                            commentDetailApi = nextCommentListUrl,
                            identity  = contentId,
                            showLoadingDialog = true,
                            contentApiInfo = commonData?.apiInfo
                    ).observe(
                            viewLifecycleOwner,
                            CallbackObserver(
                                    callback = loadCallback
                            )
                    )
                }
            }
        }

    }


    companion object {

        /**
         * The initial or retried load. LIST uses the content comment API; DETAIL uses the parent
         * comment's moreUrl from arguments. An invalid URL means nothing is requested.
         */
        internal fun refreshComments(commentDialogFragment: VideoCommentDialogFragment) {
            val contentId = commentDialogFragment.getIdentityValue()

            when(commentDialogFragment.commentType) {
                CommentType.LIST -> {
                    val commentListApi = commentDialogFragment.commonData?.commentApi
                        ?.takeIf { URLUtil.isValidUrl(it) }

                    if (commentListApi != null) {
                        commentDialogFragment.commentViewModel.getContentCommentsResponse(commentApi =
                        commentListApi, identity = contentId,
                                showLoadingDialog = true, contentId = commentDialogFragment.commonData
                                ?.newsPk)
                                .observe(commentDialogFragment.viewLifecycleOwner,
                                VideoCommentBundleObserver(commentDialogFragment = commentDialogFragment)
                                )
                    } else {
                        AppUtils.log(message = "VideoNewsDetail onInitOrRefreshComment commentApi is null")
                    }
                }
                CommentType.DETAIL -> {
                    // DETAIL mode reads the replied-to comment model from arguments, not from
                    // commonData.
                    val model = commentDialogFragment.arguments?.getParcelable<CommentModel>(
                            "arg_main_common_model_obj_key")
                    val commentReplyApi = model?.moreUrl?.takeIf { URLUtil.isValidUrl(it) }
                    if (commentReplyApi != null) {
                        commentDialogFragment.commentViewModel.getCommentDetail(
                                commentDetailApi = commentReplyApi,
                                identity  = contentId,
                                showLoadingDialog = true,
                                contentApiInfo = commentDialogFragment.commonData?.apiInfo
                        ).observe(
                                commentDialogFragment.viewLifecycleOwner,
                                VideoCommentBundleObserver(
                                        commentDialogFragment = commentDialogFragment)
                        )
                    }
                }
            }
        }
    }
    /**
     * LIST shows a content's comments; DETAIL shows replies to one comment, with a different
     * title, background and height.
     */
    enum class CommentType {
        LIST,
        DETAIL,
    }
}
