package com.sylato.rmt.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.comment.ui.CommentBarPresenter
import app.comment.ui.CommentListManager
import app.comment.ui.CommentLoadObserver
import app.comment.ui.CommentMenuAction
import app.comment.ui.CommentResponseObserver2
import app.comment.ui.EventType
import app.comment.ui.HistoryStore
import app.comment.ui.NewsCloseClickListener
import app.comment.ui.NewsDetailViewModelDelegate
import app.comment.ui.SaveCommentDraftAction
import app.comment.ui.SendCommentAction
import app.comment.ui.UpdateAuthorInfoAction
import app.authorized.AuthEvent
import app.comment.ui.TipPopupClickListener
import app.comment.ui.VideoAlbumObserver
import app.comment.ui.VideoDetailObserver
import app.comment.ui.VideoInitObserver
import app.comment.ui.WebDetailObserver
import app.comment.ui.WebNewsDetailFetcher
import app.comment.ui.getVideoAlbumDetailData
import app.log2.AppUtils
import app.log2.VideoFormat
import app.cache.UserInfoStore
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentDialogArticleCommentInputBinding
import com.sylato.rmt.databinding.FragmentNewsDetailBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.repository.AudioInfoModel
import com.sylato.rmt.repository.CommentModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.utils.ContentOpenHelper
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.repository.VideoInfoModel
import app.event.postEvent
import common.bus.EventBus
import kotlinx.coroutines.Dispatchers

/**
 * Detail page of an article, video, video album or post (flow videos open elsewhere): the content
 * list with its comment area, the bottom comment bar, and the page's own video and audio players.
 * Rows and bars post their clicks as [EventType] events to this fragment's identity; the ones that
 * need a signed-in user go through [NewsDetailViewModelDelegate].
 */
class NewsDetailFragment : BaseFragment() {

    companion object {
        /** State of a page whose detail has not been asked for yet. */
        const val INITIAL_STATE = 0
        const val LOADING_STATE = 1
        const val LOADED_STATE = 2
    }

    @JvmField
    val commonData = NewsDetailCommonData()

    /** Edits the content and comment rows of [adapter]; made with the view. */
    @JvmField
    var commentHelper: CommentListManager? = null

    /** The bottom comment bar; made again each time the first comment page arrives. */
    @JvmField
    var commentsHelper: CommentBarPresenter? = null

    @JvmField
    val tipPopupHelper = TipPopupWindowHelper()

    @JvmField
    val videoPlayerObserver = VideoPlayerObserver()

    var audioPlayerObserver: AudioPlayerObserver? = null
        private set

    val newsDetailViewModel: NewsDetailViewModel by viewModels()
    val statisticsViewModel: StatisticsViewModel by viewModels()
    private val eventDelegate = NewsDetailViewModelDelegate(this)

    lateinit var binding: FragmentNewsDetailBinding
    lateinit var commentEditBinding: FragmentDialogArticleCommentInputBinding
    private var tipBinding: LayoutLoadingTip2Binding? = null

    val adapter = NewsDetailAdapter()

    /** Refreshes the comment bar once the list reaches the comment area. */
    val scrollListener = NewsDetailScrollListener {
        commentsHelper?.updateBottomBar(isPost())
    }

    private val loadMoreListener = GoDownToBottomListener {
        loadNextComments()
    }

    private var loadState = INITIAL_STATE
    private var loadingNextComments = false
    private var albumDialog: SelectedVideoAlbumDialog? = null

    private val openInfo: OpenInfoModel?
        get() = arguments?.getParcelable("arg_open_info_obj_key")

    fun getDetailPk(): String? = commonData.getNewsPk() ?: openInfo?.pk

    /** Receiver of the screen that opened this detail, told about changes made here. */
    fun getStartReceiverId(): String? = arguments?.getString("arg_start_receiver_id_key")

    /** Where like and comment changes of this detail are announced: the opener's receiver. */
    fun getEventIdentity(): String? = getStartReceiverId()

    fun isPost(): Boolean = openInfo?.type == OpenInfoModel.TAB_TYPE_OF_POST

    /** Tells the post list that opened this post about a comment added or deleted, or a like. */
    fun notifyPostChange(event: EventType) {
        if (!isPost()) return
        val receiverId = getStartReceiverId() ?: return
        postEvent(receiverId, event, bundleOf("s_detail_pk_key" to getDetailPk()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewsDetailBinding.inflate(inflater, container, false)
        commentEditBinding = FragmentDialogArticleCommentInputBinding.inflate(inflater, binding.commentContainer, true)
        tipBinding = LayoutLoadingTip2Binding.bind(binding.root)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@NewsDetailFragment.adapter
            itemAnimator?.changeDuration = 0L
            addOnScrollListener(scrollListener)
            addOnScrollListener(loadMoreListener)
        }
        commentHelper = CommentListManager(adapter)
        binding.backButton.setOnClickListener(NewsCloseClickListener(this))
        binding.videoPlayer.visibility = View.GONE
        binding.newsDetailMenuBtn.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.get(getIdentityValue()).observe(viewLifecycleOwner, Observer<Any?> { value ->
            val params = value as? Bundle ?: return@Observer
            val event = runCatching {
                params.getString(EventType::class.simpleName)?.let { enumValueOf<EventType>(it) }
            }.getOrNull() ?: return@Observer
            AppUtils.log(msg = "VideoNewsDetail onReceiveEvent $event")
            onViewEvent(event, params)
        })
        // After a sign-in change, the signed-in user's comments show the new name and avatar.
        EventBus.get(AuthEvent.className).observe(viewLifecycleOwner, Observer<Any?> { value ->
            val params = value as? Bundle ?: return@Observer
            val authEvent = runCatching {
                params.getString(AuthEvent::class.simpleName)?.let { enumValueOf<AuthEvent>(it) }
            }.getOrNull()
            val userInfoStore = UserInfoStore()
            val userId = userInfoStore.userId
            if (authEvent == AuthEvent.Change && !userId.isNullOrBlank()) {
                UpdateAuthorInfoAction(adapter).invoke(userInfoStore, userId, userInfoStore.nickname ?: "")
            }
        })
        loadDetail()
    }

    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.removeOnScrollListener(loadMoreListener)
        albumDialog?.dismiss()
        albumDialog = null
        super.onDestroyView()
    }

    /** Loads the detail the way its kind needs: album first, web article with a web row, or plain. */
    fun loadDetail() {
        val info = openInfo
        val api = info?.openContentUrl?.takeIf { URLUtil.isValidUrl(it) }
        if (info == null || api == null) {
            showErrorUi(getString(R.string.loading_error_not_fount))
            return
        }
        loadState = LOADING_STATE
        showLoadingUi(true)
        val receiverId = getIdentityValue()
        val webUrl = info.detailUrl?.takeIf { URLUtil.isValidUrl(it) }
        when {
            info.type == OpenInfoModel.TYPE_OF_VIDEO_ALBUM -> {
                val viewModel = newsDetailViewModel
                liveData(Dispatchers.IO) { getVideoAlbumDetailData(api, viewModel, receiverId) }
                    .observe(viewLifecycleOwner, VideoAlbumObserver(this))
            }
            webUrl != null && info.type != OpenInfoModel.TYPE_OF_VIDEO -> {
                val fetcher = WebNewsDetailFetcher(api, newsDetailViewModel, receiverId, true, webUrl)
                liveData(Dispatchers.IO) { fetcher.fetch(this) }
                    .observe(viewLifecycleOwner, WebDetailObserver(this))
            }
            else -> newsDetailViewModel.getVideoNewsDetailData(api, receiverId)
                .observe(viewLifecycleOwner, VideoDetailObserver(this))
        }
    }

    /** Shows a loaded detail, or the error tip when the load failed. */
    fun onDataLoaded(detailData: Bundle) {
        if (!NewsDetailViewModel.isResponseSuccess(detailData)) {
            showErrorUi(detailData.getString("s_api_msg_key"))
            return
        }
        loadState = LOADED_STATE
        commonData.parse(detailData)
        val rows = detailData.getParcelableArrayList<Bundle>("pa_list_ui_array_key") ?: arrayListOf()
        adapter.items.clear()
        adapter.items.addAll(rows)
        adapter.notifyDataSetChanged()
        // A web row reports its own load; any other page is ready now.
        if (rows.none { it.getInt("i_item_ui_type_key", -1) == 7 }) {
            showLoadingUi(false)
        }
        detailData.getParcelable<VideoInfoModel>("p_video_ui_obj_key")?.let { playVideo(it) }
        detailData.getParcelable<AudioInfoModel>("p_audio_obj_key")?.url
            ?.takeIf { URLUtil.isValidUrl(it) }
            ?.let { url ->
                val audio = audioPlayerObserver ?: AudioPlayerObserver().also { audioPlayerObserver = it }
                audio.attach(url, binding.audioPlayButton, viewLifecycleOwner)
            }
        commentsHelper = CommentBarPresenter(this).also { it.updateBottomBar(isPost()) }
        setupMenuButton()
        initCommentList()
    }

    private fun playVideo(videoInfo: VideoInfoModel) {
        val url = videoInfo.url?.takeIf { it.isNotBlank() } ?: return
        val format = VideoFormat.values().find { it.extension == videoInfo.type } ?: VideoFormat.MP4
        binding.videoPlayer.visibility = View.VISIBLE
        videoPlayerObserver.attachPlayer(format, Uri.parse(url), binding.videoPlayer, requireActivity(), viewLifecycleOwner)
    }

    /** The menu offers delete on the signed-in user's own post and report everywhere else. */
    private fun setupMenuButton() {
        val isOwnPost = isPost() && commonData.getPostAuthorUid() != null &&
            commonData.getPostAuthorUid() == UserInfoStore().userId
        val canAct = if (isOwnPost) commonData.getDeletePostApiUrl() != null else commonData.getReportWebUrl() != null
        binding.newsDetailMenuBtn.visibility = if (canAct) View.VISIBLE else View.GONE
        binding.newsDetailMenuBtn.setOnClickListener(
            TipPopupClickListener(
                this,
                if (isOwnPost) R.string.delete_comment_text else R.string.post_report_tip_txt,
                bundleOf("b_is_report_action" to !isOwnPost)
            )
        )
    }

    /** Loads the first comment page; the comment bar and list are refreshed from it. */
    fun initCommentList() {
        loadingNextComments = false
        val commentApi = commonData.getCommentApi()?.takeIf { URLUtil.isValidUrl(it) } ?: return
        newsDetailViewModel.getContentCommentsResponse(commentApi, getIdentityValue(), true)
            .observe(viewLifecycleOwner, CommentLoadObserver(this))
    }

    /** Loads the next comment page once, while a next page exists. */
    fun loadNextComments() {
        if (loadingNextComments) return
        val nextUrl = commonData.getNextCommentListUrl()?.takeIf { URLUtil.isValidUrl(it) } ?: return
        loadingNextComments = true
        commonData.resetCommentNextUrl()
        newsDetailViewModel.getContentCommentsResponse(nextUrl, getIdentityValue(), false)
            .observe(viewLifecycleOwner, Observer<Bundle> { page ->
                loadingNextComments = false
                CommentResponseObserver2(this).onChanged(page)
            })
    }

    fun showLoadingUi(show: Boolean) {
        val tip = tipBinding ?: return
        tip.loadingContainer.visibility = if (show) View.VISIBLE else View.GONE
        tip.loadingCycleView.visibility = if (show) View.VISIBLE else View.GONE
        tip.endGroup.visibility = View.GONE
        tip.loadingContainer.setOnClickListener(null)
    }

    /** Shows the error tip; tapping it loads the detail again. */
    fun showErrorUi(message: String?) {
        val tip = tipBinding ?: return
        tip.loadingContainer.visibility = View.VISIBLE
        tip.loadingCycleView.visibility = View.GONE
        tip.endGroup.visibility = View.VISIBLE
        tip.tipText.text = message ?: getString(R.string.error_msg_api_exception)
        tip.loadingContainer.setOnClickListener { loadDetail() }
    }

    /**
     * Opens the comment dialog: a reply when the event carries a comment, else a comment on the
     * article. The unsent text is kept in the arguments as the draft.
     */
    fun handleCommentEvent(eventValue: Bundle) {
        val context = context ?: return
        val presenter = commentsHelper ?: CommentBarPresenter(this).also { commentsHelper = it }
        val newsPk = getDetailPk() ?: return
        val replyTo = eventValue.getParcelable<CommentModel>("p_event_comment_obj_key")
            ?: eventValue.getParcelable("p_comment_obj_key")
        val hint = replyTo?.author?.name?.let { getString(R.string.live_reply_txt).trim() + " " + it }
        val draft = arguments?.getString("arg_comment_draft_content_key")
        presenter.commentDialog?.dismiss()
        presenter.commentDialog = AppCommentDialog(
            context,
            draft,
            hint,
            AppCommentDialog.DEFAULT_VALUE,
            SaveCommentDraftAction(this),
            SendCommentAction(presenter, this, getIdentityValue(), newsPk, replyTo?.pk ?: "")
        ).also { it.show() }
    }

    private fun onViewEvent(event: EventType, params: Bundle) {
        when (event) {
            EventType.ClickCommentMenuBtn ->
                runCatching { CommentMenuAction(this, params).invoke(NewsCommentMenuHelper(this)) }
                    .onFailure { AppUtils.log(msg = "NewsCommentMenuHelper onFailure: $it") }
            EventType.ClickCommentAvatar -> params.getParcelable<CommentModel>("p_comment_obj_key")?.let { comment ->
                activity?.let { it.startActivity(PersonalActActivity.createIntent(it, comment.author?.uid)) }
            }
            EventType.GoCommentDetail -> params.getParcelable<CommentModel>("p_comment_obj_key")?.let { comment ->
                activity?.let {
                    it.startActivity(CommentDetailActivity.newIntent(it, comment, getDetailPk(), commonData.getApiInfo(), getIdentityValue()))
                }
            }
            EventType.InsertChildComment -> commentHelper?.insertReplyComment(params)
            EventType.RemoveCommentItem -> {
                val mainId = params.getString("s_main_comment_id_key")
                val commentId = params.getString("s_comment_id_key")
                if (mainId != null && commentId != null) commentHelper?.removeComment(mainId, commentId)
            }
            EventType.ChangeCommentLikeState -> params.getParcelable<CommentModel>("p_comment_obj_key")?.pk?.let {
                commentHelper?.reverseCommentLike(it)
            }
            EventType.LoadWebState -> if (params.getBoolean("b_load_web_success_flag_key", false)) {
                showLoadingUi(false)
            } else {
                showErrorUi(getString(R.string.web_net_error_tip_text))
            }
            EventType.ExpandVideoAlbum -> showAlbumDialog(params)
            EventType.SelectedOtherDetail -> selectAlbumEpisode(params)
            EventType.EnterSubscription -> params.getParcelable<OpenInfoModel>("p_event_open_info_key")?.let { info ->
                activity?.let { ContentOpenHelper.openContent(it, AppUniversalContentConverter.convert(info)) }
            }
            else -> eventDelegate.onDelegateObserveEvent(event, params)
        }
    }

    private fun showAlbumDialog(params: Bundle) {
        val items = params.getParcelableArrayList<Bundle>("pa_video_album_news_array_key") ?: return
        albumDialog?.dismiss()
        albumDialog = SelectedVideoAlbumDialog(requireContext()).also {
            it.albumItems.addAll(items)
            it.height = binding.recyclerView.height
            it.show()
        }
    }

    /**
     * Switches the album to the chosen episode: the episode index is stored under the album, and
     * the album is loaded again, which now opens that episode.
     */
    private fun selectAlbumEpisode(params: Bundle) {
        params.getParcelable<OpenInfoModel>("p_event_open_info_key") ?: return
        val albumKey = openInfo?.takeIf { it.type == OpenInfoModel.TYPE_OF_VIDEO_ALBUM }?.openContentUrl ?: return
        val position = params.getInt("i_event_sender_position_key", -1)
        if (position < 0) return
        albumDialog?.dismiss()
        albumDialog = null
        HistoryStore().sharedPreferences.edit().putInt(albumKey, position).apply()
        showLoadingUi(true)
        val viewModel = newsDetailViewModel
        val receiverId = getIdentityValue()
        liveData(Dispatchers.IO) { getVideoAlbumDetailData(albumKey, viewModel, receiverId) }
            .observe(viewLifecycleOwner, VideoInitObserver(this))
    }
}
