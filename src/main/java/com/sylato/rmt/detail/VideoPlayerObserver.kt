package com.sylato.rmt.detail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.comment.ui.VideoPlayerClickListener
import app.comment.ui.VideoPlayerClickListener2
import app.log2.VideoFormat
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.ui.video.VideoErrorMsgProvider

/**
 * Owns the ExoPlayer of a detail page (or of the plain video screen): builds the media source for
 * the video's format, pauses with the lifecycle owner and releases the player when it is destroyed.
 */
class VideoPlayerObserver : LifecycleObserver {

    /**
     * One factory serves every player here, so each player's data source is built with the same
     * application context and "rmt-player" user agent.
     */
    companion object MediaSourceFactory {
        /** One data source factory for all players, also the upstream of the video cache. */
        @JvmField
        val dataSourceFactory: DefaultDataSourceFactory =
            DefaultDataSourceFactory(RmtApplication.getInstance(), "rmt-player")

        /** Builds the media source of [uri]: DASH, HLS or progressive by [format]. */
        @JvmStatic
        fun createMediaSource2(format: VideoFormat, uri: Uri, factory: DataSource.Factory): MediaSource {
            // The when has no else branch, so a new VideoFormat constant must get a source here
            // before this compiles.
            val mediaItem = MediaItem.fromUri(uri)
            return when (format) {
                VideoFormat.DASH -> DashMediaSource.Factory(factory).createMediaSource(mediaItem)
                VideoFormat.HLS -> HlsMediaSource.Factory(factory).createMediaSource(mediaItem)
                VideoFormat.MP4 -> ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
            }
        }
    }

    /** Built on first use from the application context, so it can outlive a recreated view. */
    val player: SimpleExoPlayer by lazy { SimpleExoPlayer.Builder(RmtApplication.getInstance()).build() }

    /**
     * Only updateVolumeState also sets the player's volume; writing the field directly leaves the
     * volume as it was.
     */
    @JvmField
    var muted: Boolean = false

    /**
     * What restorePlayWhenReady applies: saved in onPause, set back to true by every attachPlayer.
     */
    private var playWhenReadyState = true
    private var playerView: PlayerView? = null
    private var activity: Activity? = null
    private var lifecycle: Lifecycle? = null

    /**
     * Shows [uri] in [playerView] and starts it; the player follows [owner]'s lifecycle (the
     * activity's when none is given).
     */
    fun attachPlayer(format: VideoFormat, uri: Uri, playerView: PlayerView, activity: Activity, owner: LifecycleOwner? = activity as? LifecycleOwner) {
        this.activity = activity
        this.playerView = playerView
        playerView.player = player
        // a failed load shows the player view's retry label; the controller's mute and full-screen
        // buttons (the detail page's controller layout has them) toggle the volume and the screen
        playerView.setErrorMessageProvider(VideoErrorMsgProvider())
        playerView.findViewById<View>(R.id.videoMuteBtn)?.setOnClickListener(VideoPlayerClickListener(this))
        playerView.findViewById<View>(R.id.videoFullscreenBtn)?.setOnClickListener(VideoPlayerClickListener2(this))
        // Only the first owner is observed; a later attach with another owner still follows the
        // first, and the observer is never added twice.
        if (lifecycle == null && owner != null) {
            lifecycle = owner.lifecycle.also { it.addObserver(this) }
        }
        // prepare replaces any earlier source, so attaching again switches the video on the same
        // player.
        player.prepare(createMediaSource2(format, uri, dataSourceFactory))
        // A new attach always plays, even if the earlier video had been paused when the owner went
        // to the background.
        playWhenReadyState = true
        restorePlayWhenReady()
    }

    /** Starts again only if the player was playing when it was last paused. */
    fun restorePlayWhenReady() {
        player.playWhenReady = playWhenReadyState
    }

    fun updateVolumeState(mute: Boolean) {
        muted = mute
        player.volume = if (mute) 0f else 1f
    }

    /** Switches the host activity between landscape full screen and the portrait page. */
    fun toggleActivityFullscreen() {
        val host = activity ?: return
        val decorView = host.window.decorView
        @Suppress("DEPRECATION")
        if (host.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Saved before being forced off, so onResume restarts only a video that was playing.
        playWhenReadyState = player.playWhenReady
        player.playWhenReady = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        restorePlayWhenReady()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removed first so no further lifecycle events reach a player that is about to be
        // released.
        lifecycle?.removeObserver(this)
        lifecycle = null
        playerView?.player = null
        playerView = null
        activity = null
        // Released after the view lets go of it; the lazy property keeps returning this same
        // released instance.
        player.release()
    }
}
