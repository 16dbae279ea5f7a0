/*
 * Plays the animated images of one image grid one at a time, and through Helper chooses which grid
 * in a RecyclerView list is playing. load shows every cover image and queues each target that has
 * a GIF address once its cover is ready. tryPlayNext takes the head of the queue, loads its GIF
 * into that PlayGifTarget, and puts the target back at the tail, so the GIFs take turns. Each GIF
 * plays once, and its end callback restores the cover and moves on to the next target. The loader
 * and its targets share the queue and the current and last targets. Helper watches scrolling and
 * data changes and calls start and stop on the loaders that its getter returns.
 */
package com.sylato.rmt.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.log2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import java.util.LinkedList

/**
 * As an Animatable for the whole grid, isRunning is true while a target is current. stop pauses
 * that GIF and remembers it, so a later start resumes it before falling back to the queue.
 */
class NineImgLoader : Animatable {
    companion object {
        const val TAG = "NineImgLoader"
    }

    /**
     * Positions passed here are the PlayGifTarget positions given by the caller of
     * createPlayGifTarget.
     */
    interface OnGifPlayingListener {
        fun onGifPlayStart(position: Int)
        fun onGifPlayStop(position: Int)
    }

    var onGifPlayingListener: OnGifPlayingListener? = null

    /**
     * A Glide target for one grid cell's GIF. It holds the decoded drawable between
     * onResourceReady and onResourceCleared, and it starts playing only while the owning loader
     * has it as the current target.
     */
    class PlayGifTarget(
        val position: Int,
        val imageView: ImageView,
        val gifUrl: String?,
        val coverUrl: String?,
        val imageWidth: Int,
        val imageHeight: Int,
        val customTransformation: Transformation<Bitmap>?,
        private val mNineImgLoader: NineImgLoader
    ) : CustomViewTarget<ImageView, GifDrawable>(imageView) {

        /**
         * Null until Glide delivers the GIF, and null again after clearGif or onResourceCleared.
         * Every play and stop call on this target does nothing while it is null.
         */
        private var gifDrawable: GifDrawable? = null

        /**
         * Returns Unit only when a drawable exists, was not running and started without throwing.
         * It returns null otherwise, and start() relies on that null to fall back to tryPlayNext.
         */
        fun startGif() = kotlin.runCatching { gifDrawable?.takeIf { !it.isRunning }?.start() }.getOrNull()

        fun stopGif() =
            kotlin.runCatching { gifDrawable?.takeIf { it.isRunning }?.stop() }.getOrNull()

        /**
         * Puts the GIF back into the view before restarting it, because the cover request may have
         * replaced the view's drawable. Any running animation is stopped first so that playback
         * restarts from frame zero.
         */
        fun startGifFromFirstFrame() = gifDrawable?.apply {
            imageView.setImageDrawable(this)
            kotlin.runCatching {
                if (isRunning) stop()
                startFromFirstFrame()
            }.onFailure { error ->
                val msg = "startGif failed $position"
                // The failure is logged only when verbose logging is enabled for the tag, even
                // though it is logged at error level.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.e(TAG, msg, error)
                }
            }
        }

        fun clearGif() {
            gifDrawable?.clearAnimationCallbacks()
            stopGif()
            gifDrawable = null
        }

        /**
         * The base crop is TopCenterCropTransformation when NineGridView.isVerticalImg reports
         * true for the size, and CenterCrop otherwise. A custom transformation, if given, is
         * applied after it. The cover and the GIF use the same options so that they line up.
         */
        fun createRequestOptions(): RequestOptions =
            (if (NineGridView.isVerticalImg(imageWidth, imageHeight))
                TopCenterCropTransformation()
            else
                CenterCrop()).let {
                customTransformation?.let { customTransformation ->
                    RequestOptions().transform(it, customTransformation)
                } ?: RequestOptions().transform(it)
            }

        override fun onStart() {
            // Glide calls this on lifecycle start. Only the current target resumes, so a GIF whose
            // turn has passed stays still.
            if (this == mNineImgLoader.mCurrentPlayingGif) startGif()
        }

        override fun onStop() {
            stopGif()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            AppUtils.log(TAG, "onLoadFailed position: $position")
        }

        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
            gifDrawable = resource.apply {
                // One loop means the end callback fires after a single play, and that callback is
                // what advances the queue.
                setLoopCount(1)
                registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationStart(drawable: Drawable?) {
                    }

                    override fun onAnimationEnd(drawable: Drawable?) {
                        AppUtils.log(TAG, "onAnimationEnd: position: $position")
                        // Control returns to the loader, which shows the cover again and starts
                        // the next queued GIF.
                        mNineImgLoader.onGifPlayEnd(this@PlayGifTarget)
                    }
                })
            }
            AppUtils.log(TAG, "onResourceReady position: $position")
            mNineImgLoader.apply {
                // A GIF can arrive after its turn has ended or been stopped, and in that case it
                // is kept but not played.
                if (this@PlayGifTarget == mCurrentPlayingGif) {
                    performPlayGif(this@PlayGifTarget)
                }
            }
        }

        /**
         * Glide drops the drawable here, for example when another request takes over this view.
         * The reference is therefore cleared so that startGif cannot touch a recycled resource.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            AppUtils.log(TAG, "onResourceCleared position: $position")
            stopGif()
            gifDrawable = null
            imageView.setImageDrawable(null)
        }

    }

    /**
     * The target whose turn it is now, or null when nothing is playing. isRunning is derived only
     * from this field.
     */
    private var mCurrentPlayingGif: PlayGifTarget? = null

    /**
     * The target that played most recently, kept after a stop so that start can resume it.
     */
    private var mLastPlayingGif: PlayGifTarget? = null
    /**
     * start and stop do nothing until load has run, and after clear until the next load.
     */
    private var mIsLoaded: Boolean = false
    private val mMainHandler = Handler(Looper.getMainLooper())
    private val mGifTargets = ArrayList<PlayGifTarget>()
    /**
     * Targets that are waiting for a turn, in FIFO order. A target appears at most once, because
     * enqueueGifTarget checks for it before adding.
     */
    private val mPlayGifImgWaitingQueue = LinkedList<PlayGifTarget>()

    /**
     * The start is reported even when there was no drawable and nothing started.
     */
    private fun performPlayGif(target: PlayGifTarget) = target.startGifFromFirstFrame().let {
        onGifPlayingListener?.onGifPlayStart(target.position)
    }

    internal fun onGifPlayEnd(target: PlayGifTarget) {
        // Loading the cover into the same view replaces the GIF request, and its clear callback
        // drops the drawable.
        Glide.with(target.imageView)
            .load(target.coverUrl)
            .apply(target.createRequestOptions())
            .into(target.imageView)

        onGifPlayingListener?.onGifPlayStop(target.position)
        // This makes the finished target the last one and leaves no current target, so the
        // isRunning check in tryPlayNext lets the next GIF start.
        setPlayingTarget(null)
        tryPlayNext()
    }

    internal fun enqueueGifTarget(target: PlayGifTarget) {
        // The add is posted to the main looper, so the queue is only changed there. A target that
        // tryPlayNext re-enqueues therefore lands at the tail after the current message.
        mMainHandler.post {
            val gifImg = target.takeIf {
                !mPlayGifImgWaitingQueue.contains(target)
            }
            gifImg?.let {
                AppUtils.log(TAG, "enqueueGifImg, position: ${it.position}")
                mPlayGifImgWaitingQueue.add(it)
            }
        }
    }

    /**
     * Binds the new target to this loader so that its callbacks report back here. The caller
     * passes the result to load.
     */
    fun createPlayGifTarget(
        position: Int, imageView: ImageView, gifUrl: String?, coverUrl: String?, imageWidth: Int,
        imageHeight: Int, customTransformation: Transformation<Bitmap>?
    ) = PlayGifTarget(
        position,
        imageView,
        gifUrl,
        coverUrl,
        imageWidth,
        imageHeight,
        customTransformation,
        this
    )

    @MainThread
    private fun setPlayingTarget(target: PlayGifTarget?) = target?.let {
        mCurrentPlayingGif = it
        mLastPlayingGif = it
    } ?: let {
        mLastPlayingGif = mCurrentPlayingGif
        mCurrentPlayingGif = null
    }

    @MainThread
    private fun tryPlayNext() {
        // At most one GIF plays per loader, so a target that is already current blocks the next
        // one.
        if (isRunning) return
        mPlayGifImgWaitingQueue.poll()?.let { playGif ->
            AppUtils.log(TAG, "playNext: position ${playGif.position}")
            setPlayingTarget(playGif)
            // The target is made current before the GIF loads, so onResourceReady sees it as
            // current and plays it.
            playGif.gifUrl?.let { _ ->
                Glide.with(playGif.imageView).asGif().load(playGif.gifUrl)
                    .apply(playGif.createRequestOptions())
                    .into(playGif)
                // Re-queuing puts this target behind the others. With three GIF cells A, B and C,
                // the order of play is A, B, C, A, and so on.
                enqueueGifTarget(playGif)
            }
        }
    }

    override fun isRunning() = mCurrentPlayingGif != null

    override fun start() {
        when {
            // Does nothing before load, or while a target already holds the turn.
            !mIsLoaded || isRunning -> return
            // First tries to resume the last target's drawable. That succeeds only if the drawable
            // is still held and paused, and then it becomes current again and its start is
            // reported. Otherwise the next queued target is played.
            mLastPlayingGif?.startGif()
                ?.also { mLastPlayingGif?.also { setPlayingTarget(it)
                    onGifPlayingListener?.onGifPlayStart(it.position)
                } } != null -> return
            else -> tryPlayNext()
        }
    }

    override fun stop() {
        // The current target is checked first and then read, so a stop without a current target
        // does nothing.
        if (!mIsLoaded || !isRunning) return
        val curPlayingGif = mCurrentPlayingGif ?: return
        onGifPlayingListener?.onGifPlayStop(curPlayingGif.position)
        // Moving the target into last before stopping it is what allows a later start to resume
        // the same GIF.
        setPlayingTarget(null)
        curPlayingGif.stopGif()
    }

    /**
     * Each target's callbacks are removed and its GIF stopped, so no end callback can drive the
     * queue after the reset. load must be called again before start works.
     */
    fun clear() {
        mCurrentPlayingGif = null
        mLastPlayingGif = null
        mGifTargets.forEach { it.clearGif() }
        mGifTargets.clear()
        mPlayGifImgWaitingQueue.clear()
        mIsLoaded = false
    }

    /**
     * Replaces the target list, loads every cover at high priority, and enqueues a target only
     * after its cover has appeared. GIFs therefore join the queue in the order their covers finish
     * loading.
     */
    fun load(targets: List<PlayGifTarget>) {
        mGifTargets.run {
            clear()
            addAll(targets)
        }
        AppUtils.log(TAG, "load image count: ${targets.count()}")
        mGifTargets.onEach { target: PlayGifTarget ->
            with(AppUtils){ log(TAG,"load image:${target.coverUrl}") }
            Glide.with(target.imageView)
                .load(target.coverUrl)
                .priority(Priority.HIGH)
                .apply(target.createRequestOptions())
                .into(object : DrawableImageViewTarget(target.imageView) {
                    @SuppressLint("MissingSuperCall")
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Leaves the current drawable in place when the request is cleared.
                    }
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        // Cells without a GIF address are shown as still images and never join the
                        // queue.
                        target.gifUrl?.also {
                            enqueueGifTarget(target)
                        }
                    }
                })
        }

        // This is set right after the requests are issued, not when the covers finish loading.
        mIsLoaded = true
    }

    class Helper {
        /**
         * Helper connects a RecyclerView to per-row loaders. It keeps at most one row playing,
         * chosen near the middle of the visible range.
         */
        private var mRecyclerView: RecyclerView? = null
        private var mLayoutManager: LinearLayoutManager? = null
        private var mImgLoaderGetter: ((position: Int) -> NineImgLoader?)? = null
        /**
         * The adapter position of the row whose loader was last seen running, or -1 for none.
         */
        private var mCurrentPlayingPosition = -1

        private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Updates run only when scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateItemGifState()
                }
            }
        }

        private val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateItemGifState()
            }
        }

        /**
         * The loader tries to start the item at startPlayingPosition. The old item is stopped only
         * after the new loader reports it is running. Otherwise it moves one item on, and past
         * lastPosition the old item is stopped.
         */
        private fun switchItemPlayGif(
            startPlayingPosition: Int, stopPlayingPosition: Int, firstPosition: Int,
            lastPosition: Int
        ) {
            // A -1 here means that no row should be started, so the playing row is left as it is.
            if (startPlayingPosition == -1) {
                return
            }
            val imgLoader = mImgLoaderGetter?.invoke(startPlayingPosition)?.also {
                AppUtils.log(TAG, "start item gif, position: $startPlayingPosition")
                it.start()
                // This position is recorded only when the start left the loader running.
                if (it.isRunning) mCurrentPlayingPosition = startPlayingPosition
            }

            if (imgLoader != null && imgLoader.isRunning) {
                if (stopPlayingPosition != -1 && stopPlayingPosition != startPlayingPosition) {
                    mImgLoaderGetter?.invoke(stopPlayingPosition)?.stop()
                    AppUtils.log(TAG, "stop item gif, position: $stopPlayingPosition")
                }
            } else {
                // When the chosen row has no GIF to play, the next row down is tried. This
                // recursion goes on until one runs or lastPosition is passed.
                val playingPosition = startPlayingPosition + 1
                if (playingPosition > lastPosition) {
                    // No visible row from the start position down could play, so the old row is
                    // stopped and nothing is marked as playing.
                    if (stopPlayingPosition != -1) {
                        mImgLoaderGetter?.invoke(stopPlayingPosition)?.stop()
                        mCurrentPlayingPosition = -1
                    }
                    return
                }
                switchItemPlayGif(playingPosition, stopPlayingPosition, firstPosition, lastPosition)
            }
        }

        /**
         * Runs only when the layout manager is a LinearLayoutManager. Otherwise this field is null
         * and nothing happens.
         */
        private fun updateItemGifState() = mLayoutManager?.run {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            val i = Math.abs(lastVisibleItemPosition - firstVisibleItemPosition)
            // Worked examples: with rows 3 to 7 visible, the distance is 4 and the start is 3 + 2
            // = 5. With rows 3 and 4 visible, the start is 4. With a single row, or with no rows
            // where both positions are -1, the start is -1 and nothing changes.
            val startPos =
                if (i == 0) -1 else if (i == 1) lastVisibleItemPosition else i / 2 + firstVisibleItemPosition
            switchItemPlayGif(
                startPos, mCurrentPlayingPosition,
                firstVisibleItemPosition, lastVisibleItemPosition
            )
        }

        /**
         * Only a LinearLayoutManager is kept, so other layout managers disable the updates. The
         * adapter observer is registered only if an adapter is already set.
         */
        fun bind(recyclerView: RecyclerView, imgLoaderGetter: (position: Int) -> NineImgLoader?) {
            mRecyclerView = recyclerView
            mLayoutManager = recyclerView.layoutManager?.run {
                this as? LinearLayoutManager
            }
            mImgLoaderGetter = imgLoaderGetter
            recyclerView.addOnScrollListener(mOnScrollListener)
            recyclerView.adapter?.registerAdapterDataObserver(mAdapterDataObserver)
        }

        /**
         * Removes both listeners and resets the position. Loaders that are still playing are not
         * stopped here.
         */
        fun unBind() {
            mRecyclerView?.removeOnScrollListener(mOnScrollListener)
            mRecyclerView?.adapter?.unregisterAdapterDataObserver(mAdapterDataObserver)
            mLayoutManager = null
            mImgLoaderGetter = null
            mRecyclerView = null
            mCurrentPlayingPosition = -1
        }
    }
}
