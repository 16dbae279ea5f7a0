/*
 * Plays one looping video inside a vertical pager page and connects its detail overlay to several
 * event buses. onCreateView inflates the binding, attaches the presenter to the player view and
 * creates the event handler. onResume then calls startVideoFlow, which runs once per view to build
 * the media source from the arguments and load the detail. setForeground starts or rewinds the
 * page as it enters or leaves the foreground. onDestroyView clears the binding, handler and load
 * flag, so a recreated view loads again.
 */
package com.sylato.rmt.detail.flow

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.TimeBar
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.ItemVideoViewBinding
import com.sylato.rmt.detail.VideoPlayerObserver
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.repository.VideoInfoModel
import common.bus.EventBus
import app.comment.ui.EventType
import app.comment.ui.NewsDetailViewModelDelegate
import app.comment.ui.action.VideoInfoObserver
import app.comment.ui.action.VideoCacheHolder
import app.comment.ui.action.ItemEventType
import app.log2.VideoFormat
import app.log2.logDebug

class VerticalPlayerFragment : BaseFragment() {

    /**
     * The presenter lives as long as the fragment, not the view, and is attached again to each new
     * player view in onCreateView.
     */
    private val presenter = VerticalPlayerPresenter()
    private val viewModelLazy = viewModels<VerticalDetailViewModel>()
    private var eventHandler: VideoPagerEventHandler? = null
    private var binding: ItemVideoViewBinding? = null
    /**
     * Stops repeated onResume calls from rebuilding the media source while the same view exists.
     */
    private var hasLoaded = false

    private val scrubListener = object : TimeBar.OnScrubListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            binding?.let {
                it.videoPlayerView.timeBarPlayedColor = R.color.v_player_time_bar_played_pressed_color

                it.videoPlayerView.timeScrubberColor = R.color.v_player_time_bar_played_pressed_color
            }

            // The overlay stays hidden from scrub start until onScrubStop shows it again, whether
            // or not the scrub was cancelled.
            setOverlayVisible(this@VerticalPlayerFragment, false)
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            binding?.let {
                it.videoPlayerView.timeBarPlayedColor = R.color.v_player_time_bar_played_color

                it.videoPlayerView.timeScrubberColor = R.color.v_player_time_bar_scrubber_color
            }
            setOverlayVisible(this@VerticalPlayerFragment, true)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * INVISIBLE rather than GONE keeps the overlay's layout space, so the surrounding layout
         * does not shift while scrubbing.
         */
        fun setOverlayVisible(fragment: VerticalPlayerFragment, visible: Boolean) {
            fragment.binding?.run {
                videoPagerItemDetailV.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * The format is the VideoFormat whose extension equals videoInfo.type, and falls back to MP4
     * when none matches or the type is null. A URL that fails to parse becomes Uri.EMPTY instead
     * of throwing. The source is wrapped in LoopingMediaSource, so playback repeats indefinitely.
     */
    fun playVideo(videoInfo: VideoInfoModel, resizeMode: Int) {
        binding?.run {
            videoPlayerView.resizeMode = resizeMode
        }
        presenter.apply {
            val thumbnail = arguments?.getParcelable<ThumbnailPicModel>("p_item_preview_img_url_key")?.url
            val type = videoInfo.type
            val format = VideoFormat.values().find { it.extension == type } ?: VideoFormat.MP4

            val uri =
                runCatching { Uri.parse(videoInfo.url) }.getOrElse {
                    Uri.EMPTY
                }
            val source = VideoPlayerObserver.createMediaSource2(
                format, uri,
                VideoCacheHolder.cacheDataSourceFactory
            )
            mediaSource = LoopingMediaSource(source)
            prepareMediaSource()
        }
    }

    /**
     * Returns null when this view has already loaded and Unit when this call did the work, so a
     * caller can tell the two apart.
     */
    fun startVideoFlow(): Unit? {
        if (hasLoaded) {
            return null
        }
        hasLoaded = true
        arguments?.getParcelable<VideoInfoModel>("P_VIDEO_INFO")?.let {
            val resizeFlag = arguments?.getString("s_video_resize_mode_flag_key")
            logDebug(msg = "VideoFlow onCreateView video fillType: $resizeFlag")
            // Only the string "2" selects FIT; a missing flag or any other value gives ZOOM, which
            // fills the view and may crop.
            val mode = if (resizeFlag == "2") {
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            playVideo(it, mode)
        }

        // If loadDetail returns null, nothing is observed; the observer is tied to the view
        // lifecycle, so it stops at onDestroyView.
        binding?.let { viewBinding ->
            arguments?.getString("s_detail_api_url")?.let { api ->
                viewBinding.videoPagerItemDetailV.loadDetail(api)
                    ?.observe(viewLifecycleOwner, VideoInfoObserver(this))
            }
        }
        return Unit
    }

    /**
     * On leaving the foreground, the player rewinds to 0 and manuallyPaused is cleared, so the
     * next visit starts from the beginning without a remembered user pause. Any open comment
     * dialog is also dismissed.
     */
    fun setForeground(resumed: Boolean) {
        presenter.apply {
            this.resumed = resumed
            if (!resumed) {
                player?.seekTo(0)
                manuallyPaused = false
            }
        }
        binding?.videoPlayerView?.setVideoForeground(resumed)
        if (!resumed) {
            eventHandler?.run {
                commentDialog?.dismiss()
                commentDialog = null
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first two observers share this fragment's identity bus, and each one ignores bundles
        // that lack its own enum key.
        EventBus.get(getIdentityValue()).observe(viewLifecycleOwner, Observer<Any?> { value ->
            val params = value as? Bundle ?: return@Observer
            // A missing key, or a name that is not a ItemEventType value, makes enumValueOf
            // throw; runCatching turns that into null and the message is ignored.
            val event = runCatching {
                params.getString(ItemEventType::class.simpleName)?.let { name -> enumValueOf<ItemEventType>(name) }
            }.getOrNull() ?: return@Observer
            logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $event")
            // If eventHandler is null, handled is null rather than false, so the event is neither
            // handled nor forwarded.
            val handled = eventHandler?.onVideoEvent(event, params)
            // An event the handler did not take is passed on to the enclosing screen
            if (handled == false) {
                // Forwarding goes to the parent fragment's identity if there is one, and otherwise
                // to the activity's unique id. If neither exists, the event is dropped.
                val targetIdentity = (parentFragment as? BaseFragment)?.getIdentityValue()
                    ?: (activity as? BaseActivity)?.getUniqueId()
                targetIdentity?.let { identity ->
                    val eventBus = EventBus.get(identity)
                    val forwardParams = Bundle().apply {
                        // putAll(params) runs after this call and carries the same key with the
                        // same name, so the forwarded bundle keeps the original event.
                        putString(ItemEventType::class.simpleName, event.name)
                        putAll(params)
                    }
                    logDebug(msg = "ViewEventExtension -> postEvent key: ${ItemEventType::class.simpleName} - value: ${event.name}")
                    logDebug(msg = "ViewEventExtension -> to receiverUi identity $identity ")
                    eventBus.post(forwardParams)
                }
            }
        })

        EventBus.get(getIdentityValue()).observe(viewLifecycleOwner, Observer<Any?> { value ->
            val params = value as? Bundle ?: return@Observer
            val event = runCatching {
                params.getString(EventType::class.simpleName)?.let { name -> enumValueOf<EventType>(name) }
            }.getOrNull() ?: return@Observer
            logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $event")
            eventHandler?.onDetailEvent(event, params)
        })

        // This observer listens on a global key rather than this fragment's identity, so every
        // subscriber to that key receives these changes.
        EventBus.get("s_global_subscribe_event_key").observe(viewLifecycleOwner, Observer<Any?> { value ->
            val params = value as? Bundle ?: return@Observer
            val event = runCatching {
                params.getString(NewsDetailViewModelDelegate.ChangeKind::class.simpleName)
                    ?.let { name -> enumValueOf<NewsDetailViewModelDelegate.ChangeKind>(name) }
            }.getOrNull() ?: return@Observer
            logDebug(msg = "ViewEventExtension ->observeEvent onReceiveEvent $event")
            eventHandler?.onSubscribeEvent(event, params)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ItemVideoViewBinding.inflate(inflater, container, false).apply {
            binding = this

            presenter.attach(videoPlayerView, viewLifecycleOwner)
            videoPlayerView.addTimeBarListener(scrubListener)

            // The view model receives the raw arguments bundle, which may be null.
            viewModelLazy.value.setVideoInfo(arguments)

            videoPagerItemDetailV.attach(this@VerticalPlayerFragment)

            (activity as? BaseActivity)?.let {
                // The handler exists only when the host is a BaseActivity. Without one, all three
                // observers do nothing.
                eventHandler = VideoPagerEventHandler(it, this@VerticalPlayerFragment)
            }
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            videoPlayerView.removeTimeBarListener(scrubListener)
            // The binding is cleared only after the scrub listener is removed from the old player
            // view.
            binding = null
        }
        eventHandler = null
        // Resetting the flag lets the next onResume on a recreated view rebuild the source and
        // reload the detail.
        hasLoaded = false
    }

    override fun onResume() {
        super.onResume()
        startVideoFlow()
    }
}
