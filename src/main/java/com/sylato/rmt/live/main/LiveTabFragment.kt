package com.sylato.rmt.live.main

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.discussion.post.PostClickEvent
import app.live.CommentInfo
import app.live.CommentPresenter
import app.live.LiveBulletEmitter
import app.live.LiveRoomState
import app.live.ShareInfo
import app.live.tabs.BackToTopButtonController
import app.live.tabs.EmitterClickListener
import app.live.tabs.LiveTabType
import app.live.tabs.RefreshRunnable
import app.live.tabs.ShareClickListener
import app.live.tabs.ShowDialogClickListener
import app.live.tabs.UnreadTipListener
import app.log2.AppUtils
import app.logging.EventLogger
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentLiveCommentTabBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.live.LiveBulletScreenAdapter
import com.sylato.rmt.live.VLiveItemAnimator
import com.sylato.rmt.preview.PreviewImageActivity
import com.sylato.rmt.repository.LiveTabModel
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.ui.common.FadeRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: live tab的每个页面，目前包含 “Live” “Host” “User”。
 */
class LiveTabFragment : BaseFragment() {

    internal var loadingTipBinding: LayoutLoadingTip2Binding? = null

    /**
     * Unlike getTabType, a missing argument yields null here, which matches no tab value and falls
     * back to UnknownTab.
     */
    private fun getItemUiType(): LiveTabType {
        val defInt = LiveTabType.UnknownTab
        val value = this.arguments?.getInt("i_item_ui_type_key")
        return LiveTabType.values().find { it.value == value } ?: defInt
    }

    /**
     * A missing argument is read as -1, which findEnumByValueField maps to UnknownTab when no tab
     * has that value.
     */
    private fun getTabType() = this.arguments?.getInt("i_item_ui_type_key", -1).let { uiType ->
        AppUtils.findEnumByValueField(uiType ?: -1, LiveTabType.UnknownTab) {
            it.value
        }
    }

    private var showEmptyTip: Boolean = true
    private var stackFromEnd: Boolean = true

    private var commentPresenter: LiveBulletEmitter? = null
    var liveCommentLoader: CommentPresenter? = null
    var skipUnreadHandler: BackToTopButtonController? = null

    /**
     * Posts nothing when no parent receiver id argument was given.
     */
    fun postReceiverState(status: ShareInfo.Status2) {
        this.arguments?.getString("s_item_event_parent_receiver_id_key")?.let { parentId ->
            EventBus.getDefault()
                .post(ShareInfo(identityValue, parentId, status.value, this.arguments))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists; creating the view twice without destroying it would register twice.
        EventBus.getDefault().register(this)
        // Inflate the layout for this fragment
        val inflate = FragmentLiveCommentTabBinding.inflate(inflater, container, false).apply {
            loadingTipBinding = LayoutLoadingTip2Binding.bind(this.root).apply {
                // 初始化 加载Tip标签
                AppUtils.showLoading(this)
                // 替换 黑色主题的底色
                loadingContainer.background = null
                // 替换 白底的字体颜色 更暗黑
                tipText.setTextColor(root.resources.getColor(R.color.dark_loading_text_color, null))
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@LiveTabFragment.context).apply {
                    // Only the User tab anchors rows to the bottom, like a chat list; Live and
                    // Host tabs grow from the top.
                    stackFromEnd = (getTabType() == LiveTabType.UserTab)
                    initialPrefetchItemCount = 4
                    isItemPrefetchEnabled = true
                }
                setHasFixedSize(true)
                itemAnimator = VLiveItemAnimator().apply {
                    supportsChangeAnimations = false
                }
            }.let { rvElement: FadeRecyclerView ->
                val adapter: LiveBulletScreenAdapter = LiveBulletScreenAdapter().apply {
                    val liveTabType = getItemUiType()
                    AppUtils.log(msg = "LiveTabFragment liveTabType:${liveTabType.name}")
                    // Bullet mode matches stackFromEnd above; both are true only for the User tab.
                    bulletMode = (liveTabType == LiveTabType.UserTab)
                }
                rvElement.adapter = adapter
                app.live.LiveBulletEmitter(adapter, rvElement, identityValue)
            }.let { emitter: LiveBulletEmitter ->
                // 返回底部按钮，显示未读信息
                if (null == skipUnreadHandler) {
                    skipUnreadHandler = BackToTopButtonController(
                        binding = bottomLayout, listRV = recyclerView,
                        onClickSkipListener = EmitterClickListener(emitter),
                    )
                }
                // 未读消息数量变更监听器
                emitter.countListener = UnreadTipListener(lTabFragment = this@LiveTabFragment)
                // Live存活状态 引用
                val liveDataStore = (this@LiveTabFragment.parentFragmentManager.findFragmentById(R.id.rootContainer) as? LiveFragment)?.presenter?.liveDataStore
                // 评论的Bullet信息加载器
                if (null != liveDataStore) {
                    // The loader is created only when the LiveFragment in rootContainer exposes a
                    // liveDataStore; otherwise liveCommentLoader stays null and no comments are
                    // fetched or refreshed for this tab.
                    liveCommentLoader = CommentPresenter(emitter, liveDataStore, identityValue).also { lc ->
                        arguments?.getParcelable<LiveTabModel>("p_tab_entities_key")?.let {
                            lc.commentUrl = it.commentUrl
                        }
                        lc.pendingAction = RefreshRunnable(this@LiveTabFragment)
                    }
                }
                // Kept so onEventMainThread can push bullets and onDestroyView can release the
                // emitter.
                commentPresenter = emitter
            }
            textView.run {
                // The send entrance and share button exist only on the User tab; other tabs hide
                // them and attach no listeners.
                if (getItemUiType() != LiveTabType.UserTab) {
                    this.visibility = View.GONE
                    imageView.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                    imageView.visibility = View.VISIBLE
                    this.setOnClickListener(ShowDialogClickListener(this@LiveTabFragment))
                    imageView.setOnClickListener(ShareClickListener(this@LiveTabFragment))
                }
            }
            // Only the Host tab reacts to post click events, opening the image preview for image
            // clicks.
            if (getTabType() == LiveTabType.HostTab) {
                common.bus.EventBus.get(identityValue).observe(viewLifecycleOwner, Observer<Any> {
                    val observer: (Bundle) -> Unit = { bundle ->
                        // 不移除 extra
                        val removeExtra = false
                        ((try {
                            bundle.getString(PostClickEvent::class.simpleName)?.let {
                                if (removeExtra) bundle.remove(PostClickEvent::class.simpleName)
                                enumValueOf<PostClickEvent>(it)
                            }
                        } catch (err: Throwable) {
                            AppUtils.wrapFailure(err)
                        }) as? PostClickEvent)?.let { clickEvent ->
                            EventLogger.logEvent(clickEvent, postMessage = "ViewEventExtension ->observeEvent onReceiveEvent ")
                            activity?.let { ctx ->
                                bundle.getParcelableArrayList<ThumbnailPicModel>("pa_post_thumbnail_pics")?.let {
                                    // Clicks without a thumbnail list, or of any other kind, are
                                    // only logged.
                                    if (clickEvent == PostClickEvent.POST_ITEM_IMAGE_CLICK) {
                                        startActivity(
                                            PreviewImageActivity.newIntent(
                                                packageContext = ctx,
                                                images = it,
                                                position = bundle.getInt("i_post_pic_position"),
                                                isDownloadBtnVisible = true)
                                        )
                                    }
                                }
                            }
                        }
                        Unit
                    }
                    if (it is Bundle) observer(it)
                })
            }
        }
        return inflate.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //释放引用
        EventBus.getDefault().unregister(this)
        commentPresenter?.release()
        liveCommentLoader?.clearAll()
        // Cleared with the view so later bus events cannot touch a detached loading layout.
        loadingTipBinding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(info: app.live.CommentInfo) {
        // Only events whose text matches this tab's parent receiver id and whose user matches this
        // tab's identityValue are handled, so several tabs can share the bus without reacting to
        // each other's comment loads.
        if (info.text == (this.arguments?.getString("s_item_event_parent_receiver_id_key")) && info.user == identityValue) {
            // 评论列表页 已加载
            loadingTipBinding?.let { AppUtils.hideLoadingTip(it) }
            AppUtils.log(msg = "LiveTabFragment in LiveTabReceivingEvent")
            // Recomputed on every event from the tab type, so the first batch for the User tab is
            // built bottom-anchored even after an earlier batch cleared the flag.
            stackFromEnd = (getTabType() == LiveTabType.UserTab)
            LiveRoomState.buildBulletItems(info.comment, this.identityValue, stackFromEnd)
                ?.takeIf { it.isNotEmpty() }?.let {
                    commentPresenter?.pushBullets(ArrayList(it), info.type)
                    showEmptyTip = false
                    // After the first non-empty batch, stackFromEnd is reset so later pushes are
                    // built without it, and showEmptyTip stays false so a later empty batch does
                    // not cover a list that already has items.
                    stackFromEnd = false
                }
            // The empty state appears only while no batch has ever had items; buildBulletItems
            // returning null or an empty list both leave showEmptyTip true.
            if (showEmptyTip) {
                // 手动添加置空数据Tip
                loadingTipBinding?.apply {
                    AppUtils.showEmptyState(this, if (getTabType() == LiveTabType.UserTab) R.string.comment_list_empty_tip else R.string.live_list_empty_tip, R.drawable.ic_dark_list_empty)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AppUtils.log(msg = "LiveTabFragment in onPause")
        // The parent is told this tab is not ready while paused, and ready again on resume, so it
        // can pause delivering comments to a tab that is not visible.
        postReceiverState(ShareInfo.Status2.NoReady)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.log(msg = "LiveTabFragment in onResume")
        postReceiverState(ShareInfo.Status2.Ready)
    }

    internal companion object {

        internal const val DEFAULT_UI_TYPE = 0
    }
}
