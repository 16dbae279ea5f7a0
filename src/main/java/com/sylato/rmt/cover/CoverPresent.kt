/*
 * Presents one cover in two steps: bindCover stores it and posts setupCover, which builds the
 * controller, image view, skip button and Glide request once the layout has a size. The activity
 * is the controller's callback, and its onShow calls startCountDown, which counts the wait down
 * and then closes the cover. A missing URL, a failed load and the end of the countdown all close
 * through finishWithTransition(false), which returns early once the activity is finishing.
 */
package com.sylato.rmt.cover

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cover.CoverBitmapTarget
import app.cover.CoverClickListener
import app.cover.CoverController
import app.cover.CoverGifTarget
import app.cover.GlideLoadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.szpmc.rmt.R
import com.sylato.rmt.repository.CoverModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Binds a cover to the activity's CoverResourcesLayout: lays it out, loads the picture (still or
 * gif) into it, and runs the skip countdown once it shows.
 */
class CoverPresent(private val activity: CoverActivity, private val coverLayout: CoverResourcesLayout) {

    /**
     * Set only by bindCover and null until then; the activity reads it for the statistics URLs and
     * for the content a tap opens.
     */
    var cover: CoverModel? = null
        private set

    private var controller: CoverController? = null

    private var countDownJob: Job? = null

    fun bindCover(cover: CoverModel) {
        this.cover = cover
        // The views are sized once the layout is measured.
        coverLayout.post { setupCover(cover) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupCover(cover: CoverModel) {
        val controller = CoverController(coverLayout, coverLayout.width, coverLayout.height)
        this.controller = controller
        controller.callback = activity
        // The same resType goes to showRmtCover, the click listener and the load target.
        val resType = if (cover.isGif()) 2 else 0
        coverLayout.showRmtCover(resType, cover.getConstraintRatioValue(), false)
        val container = coverLayout.requireViewById<FrameLayout>(R.id.rmtCoverContainer)
        val imageView = ImageView(activity)
        container.addView(imageView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        controller.coverImage = imageView
        coverLayout.foreground = ColorDrawable(activity.getColor(android.R.color.white))
        coverLayout.setOnClickListener(CoverClickListener(controller, resType))

        val skipBtn = coverLayout.requireViewById<TextView>(R.id.coverVideoSkipBtn)
        if (cover.shouldHideSkipBtn()) {
            coverLayout.setSkipAndTipGravity(0)
        } else {
            skipBtn.text = activity.getString(R.string.cover_skip)
            skipBtn.setOnClickListener { activity.finishWithTransition(false) }
        }

        val url = cover.mediaModel?.url
        val fitItem = controller.fitCover(cover.getCoverMediaWidth(), cover.getCoverMediaHeight())
        // A cover without a media URL closes at once, after its views are already set up.
        if (url == null) {
            activity.finishWithTransition(false)
        } else if (cover.isGif()) {
            // Gif loads carry only CloseOnFailure, while still pictures also carry
            // GlideLoadListener; the unchecked target casts are what the suppression on setupCover
            // covers.
            Glide.with(activity).asGif().load(url)
                .addListener(CloseOnFailure())
                .into(CoverGifTarget(controller, fitItem, resType) as Target<GifDrawable>)
        } else {
            Glide.with(activity).asBitmap().load(url)
                .addListener(GlideLoadListener())
                .addListener(CloseOnFailure())
                .into(CoverBitmapTarget(controller, fitItem, resType) as Target<Bitmap>)
        }
    }

    /** A picture that fails to load closes the cover. */
    private inner class CloseOnFailure<R> : RequestListener<R> {
        /**
         * Returning false lets Glide still report the failure to the target, and a second close is
         * ignored by finishWithTransition.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
            activity.finishWithTransition(false)
            return false
        }

        override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }

    /**
     * Counts the cover's wait seconds down on the skip button, then closes the cover.
     */
    fun startCountDown() {
        val cover = cover ?: return
        // The job stays set after cancel, so a countdown runs at most once per instance.
        if (countDownJob != null) return
        val skipBtn = coverLayout.requireViewById<TextView>(R.id.coverVideoSkipBtn)
        // Tied to the activity's lifecycle scope, so the loop also stops when the activity is
        // destroyed.
        countDownJob = activity.lifecycleScope.launch {
            // With 3 seconds the button shows 3, then 2, then 1, about a second each, and then the
            // cover closes; zero or less closes at once.
            var seconds = cover.getAutoSkipCountSeconds()
            while (seconds > 0) {
                // A hidden skip button keeps its text, yet the countdown still closes the cover.
                if (skipBtn.visibility == View.VISIBLE) {
                    skipBtn.text = activity.getString(R.string.cover_skip_count_down, seconds)
                }
                delay(1000L)
                seconds--
            }
            activity.finishWithTransition(false)
        }
    }

    fun cancel() {
        // Called by finishWithTransition before finish, so a close started elsewhere also stops
        // the countdown.
        countDownJob?.cancel()
    }
}
