package com.sylato.rmt.detail.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.comment.ui.action.NetworkStateChangeHandler
import app.comment.ui.action.PlayerFlagSetter
import app.comment.ui.action.PlayerStopRunnable
import app.comment.ui.action.ResumePlaybackAction
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.sylato.rmt.detail.video.NetworkStateControlDelegate
import com.sylato.rmt.ui.video.VideoErrorMsgProvider
import player.loadcontrol.NetworkGatedLoadControl

/**
 * Drives the player of one vertical video page: it plays only while the page is the current one
 * ([resumed]), not paused by the user, and allowed by the network setting; loading stops while
 * offline unless the setting allows it.
 */
class VerticalPlayerPresenter : LifecycleObserver {

    @JvmField
    var playerView: VerticalPlayerView? = null

    /**
     * Null before attach and after onDestroy; every method returns early then.
     */
    var player: SimpleExoPlayer? = null
    var mediaSource: MediaSource? = null

    /** The user paused with the pause button; a page that comes back clears it. */
    var manuallyPaused = false

    /** The player area is shown to the user (no blocking message over it). */
    var visible = false

    val errorMsgProvider = VideoErrorMsgProvider()
    val networkStateControl = NetworkStateControlDelegate()

    /** The page is the current one of the pager: it starts when set, pauses when cleared. */
    var resumed = false
        set(value) {
            // True still needs the other checks of startPlayback; false always pauses, whatever
            // the user chose.
            field = value
            if (value) startPlayback() else player?.playWhenReady = false
        }

    fun attach(view: VerticalPlayerView, owner: LifecycleOwner) {
        playerView = view
        networkStateControl.attachLifecycle(view.context, owner)
        val exoPlayer = SimpleExoPlayer.Builder(view.context)
            .setLoadControl(NetworkGatedLoadControl(networkStateControl))
            .build()
        // The page's video loops until the page leaves.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        player = exoPlayer
        view.player = exoPlayer
        view.setErrorMessageProvider(errorMsgProvider)
        view.setResumePlayingViewOnClickListener(ResumePlaybackAction(this))
        view.manualPauseListener = PlayerFlagSetter(this)
        networkStateControl.observeNetworkState(owner, NetworkStateChangeHandler(this, networkStateControl, view))
        owner.lifecycle.addObserver(this)
    }

    /** Prepares [mediaSource]; it plays at once when allowed, else the resume button shows. */
    fun prepareMediaSource() {
        val exoPlayer = player ?: return
        val source = mediaSource ?: return
        // visible is only set on the auto play path; when auto play is refused, the resume button
        // is shown instead.
        exoPlayer.prepare(source)
        if (networkStateControl.isAutoPlayAllowed()) {
            visible = true
            startPlayback()
        } else {
            exoPlayer.playWhenReady = false
            playerView?.setResumePlayingViewVisibility(true)
        }
    }

    fun startPlayback() {
        val exoPlayer = player ?: return
        // on a network the auto play setting refuses, the page waits for the resume button
        if (!resumed || manuallyPaused || !networkStateControl.isAutoPlayAllowed()) return
        // The cover fades only when every check above passed, so a page that is not allowed to
        // play keeps its still frame.
        playerView?.fadeCover(fadeOut = true, animate = true)
        exoPlayer.playWhenReady = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startPlayback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // resumed and manuallyPaused stay as they are, so onResume plays again only a page that is
        // still the current one.
        player?.playWhenReady = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Posted to the view's queue, so it runs after the current callbacks; nothing is posted
        // once playerView is null.
        playerView?.post(PlayerStopRunnable(this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // The owner comes from the event itself; the view lets go of the player before it is
        // released.
        owner.lifecycle.removeObserver(this)
        playerView?.player = null
        playerView = null
        player?.release()
        player = null
    }
}
