/*
 * Extends ExoPlayer's PlayerView with two overlays: a centered, tappable retry message built from
 * the library's error text view, and an inflated resume-playing panel. The constructor restyles
 * the error view and adds the resume panel. A player listener, registered on attach, copies the
 * error message's visibility onto a background view whenever the player state changes. Both
 * overlays report through onMsgViewVisibilityChanged, which turns the controller off while an
 * overlay shows. isMsgViewVisible records whether either overlay has ever been shown.
 */
package com.sylato.rmt.ui.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.PlayerView
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.LayoutVideoResumePlayingBinding

open class AppPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    private var mErrorMsgView: View? = null
    private var mErrorBgView: View? = null
    private var mResumePlayingView: View? = null
    private var mResumePlayingViewOnClickListener: (() -> Unit)? = null
    var isMsgViewVisible: Boolean = false
        private set

    init {
        // Either lookup can return null if the layout lacks the id; every later use goes through
        // safe calls, so that overlay is simply skipped.
        mErrorMsgView = findViewById(R.id.exo_error_message)
        mErrorBgView = findViewById(R.id.videoErrorBgV)
        mErrorMsgView?.let {
            // Starts hidden; after this, the player view's own error handling decides when it
            // shows.
            it.visibility = View.GONE
            (it as TextView).setTextColor(Color.WHITE)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            it.layoutParams = layoutParams

            // Tapping retries according to state: buffering only sets playWhenReady, while idle
            // (as after an error) or ended calls prepare() to load the media again, and in READY
            // nothing happens.
            it.setOnClickListener {
                //repeat
                //buffer&error&end
                val exoPlayer = player as? ExoPlayer
                exoPlayer?.let {
                    if (exoPlayer.playbackState == Player.STATE_BUFFERING) {
                        exoPlayer.playWhenReady = true
                    } else if (exoPlayer.playbackState == Player.STATE_IDLE ||
                        exoPlayer.playbackState == Player.STATE_ENDED
                    ) {
                        exoPlayer.prepare()
                    }
                }
            }

            val textView = it as TextView
            // Puts the retry icon in the top slot, above the message text, with the dimension
            // resource as the gap.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.ic_video_retry, 0,
                0
            )
            textView.compoundDrawablePadding =
                context.resources.getDimensionPixelOffset(R.dimen.video_album_error_retry_margin_top)
        }
        LayoutInflater.from(context).inflate(R.layout.layout_video_resume_playing, null, false).apply {
            LayoutVideoResumePlayingBinding.bind(this).also {
                it.root.visibility = View.GONE
                // Starts playback, hides the panel (which turns the controller back on), then runs
                // the optional callback.
                it.articleVideoResumeBtn.setOnClickListener { _ ->
                    player?.playWhenReady = true
                    setResumePlayingViewVisibility(false)
                    mResumePlayingViewOnClickListener?.invoke()
                }
                addView(it.container)
                mResumePlayingView = it.container
            }
        }
    }

    /**
     * Only onPlayerStateChanged does any work; the other overrides are empty.
     */
    private val mEventListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {

        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onTracksChanged(
            tracks: Tracks
        ) {

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onPlayerError(error: PlaybackException) {

        }

        override fun onPositionDiscontinuity(reason: Int) {

        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Runs only with a player error or an already visible background, so it can show the
            // background for an error and also hide it once the message goes away after recovery.
            if (player?.playerError != null || mErrorBgView?.visibility == View.VISIBLE) {
                mErrorMsgView?.let {
                    // The OR keeps the flag true once set; nothing here resets it to false.
                    isMsgViewVisible = isMsgViewVisible || it.visibility == View.VISIBLE
                    onMsgViewVisibilityChanged(it.visibility)
                    mErrorBgView?.visibility = it.visibility
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers on whichever player is set at attach time; detaching removes it from the
        // player set then.
        player?.addListener(mEventListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.removeListener(mEventListener)
    }

    open fun onMsgViewVisibilityChanged(visibility: Int) {
        // While an overlay is VISIBLE the controller is off, so taps reach the overlay; GONE or
        // INVISIBLE turns it back on. Subclasses may override this.
        useController = visibility != View.VISIBLE
    }

    fun setResumePlayingViewOnClickListener(listener: () -> Unit) {
        mResumePlayingViewOnClickListener = listener
    }

    fun setResumePlayingViewVisibility(isVisible: Boolean) {
        mResumePlayingView?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Uses the same sticky OR as the player listener, so hiding the panel never clears the
            // flag.
            isMsgViewVisible = isMsgViewVisible || it.visibility == View.VISIBLE
            onMsgViewVisibilityChanged(it.visibility)
        }
    }
}
