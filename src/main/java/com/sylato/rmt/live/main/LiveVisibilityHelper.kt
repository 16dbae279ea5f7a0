/*
 * Switches a live player's UI between embedded and fullscreen states, and between playing and
 * non-living states. The dataRepo.enabled flag acts as the fullscreen switch. toggleFullscreen
 * flips it, re-lays out the player through a ConstraintLayoutHelper, changes window flags and
 * orientation, and then calls refreshHostInfo and applyControllerSizes so the host views and
 * control sizes match the new state. ensureNonLivingUi stops playback and fills the non-living
 * overlay from the column, detail and toolbar labels. Back presses go through
 * mFullscreenBackCallback, which leaves fullscreen first and only then finishes the activity.
 */
package com.sylato.rmt.live.main

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.LiveRoomState
import app.live.SubscribePresenter
import app.live.tabs.LiveActionClickListener
import app.live.tabs.LiveRetryClickListener
import app.live.tabs.OpenContentClickListener
import app.live.tabs.OpenContextClickListener
import app.comment.ui.ConstraintLayoutHelper
import app.extension.view.core.bundle.BundleUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.databinding.FragmentLiveBinding
import com.sylato.rmt.live.VerticalLivePlayerView
import com.sylato.rmt.live.VerticalLivePresenter
import com.sylato.rmt.repository.LiveColumnInfoModel
import com.sylato.rmt.repository.LiveDataModel
import com.sylato.rmt.utils.SYLATOFontManager

/**
 * Handles live-related visibility and UI logic.
 */
internal class LiveVisibilityHelper(
    @JvmField val livePlayerView: VerticalLivePlayerView,
    private val binding: FragmentLiveBinding?,
    @JvmField val dataRepo: LiveRoomState,
) {
    /**
     * Starts at -1 and afterwards holds whatever BundleUtils.toggleFullscreenUi returned. Each
     * toggle passes the previous result back in and stores the new one.
     */
    private var savedSystemUiFlags = -1
    /**
     * Created lazily on the first toggleFullscreen call, and only when the player's parent is a
     * ConstraintLayout. While it is null, toggling changes no layout constraints.
     */
    private var constraintHelper: ConstraintLayoutHelper? = null

    /**
     * Built in the enabled state, so once it is added to a back dispatcher it consumes every back
     * press and routes it to handleBackPressed.
     */
    val mFullscreenBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Each dimension is chosen from two flags: whether the live is vertical, and dataRepo.enabled
     * (fullscreen). Nothing changes when liveData is null.
     */
    fun applyControllerSizes() {
        val data = dataRepo.liveData ?: return
        livePlayerView.controllerStrip?.let { controller ->
            (controller.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.bottomMargin = controller.resources.getDimensionPixelSize(
                    when {
                        // The vertical check comes first, so a vertical live keeps its own bottom
                        // margin even when dataRepo.enabled is true.
                        data.isVerticalLive() -> com.szpmc.rmt.R.dimen.v_live_controller_bottom_margin
                        dataRepo.enabled -> com.szpmc.rmt.R.dimen.h_full_live_controller_bottom_margin
                        else -> com.szpmc.rmt.R.dimen.h_live_controller_bottom_margin
                    }
                )
            }
            // Assigning the same params object back to the view makes it request a layout, which
            // is what applies the margin changed in place above.
            controller.layoutParams = controller.layoutParams
        }
        // Height copies width, so each button becomes a square of the selected dimension. For
        // example, fullscreen gives width = height = full_live_controller_btn_size.
        fun applyBtnSize(btn: View) {
            btn.layoutParams = btn.layoutParams.apply {
                val sizeRes = if (dataRepo.enabled) {
                    com.szpmc.rmt.R.dimen.full_live_controller_btn_size
                } else {
                    com.szpmc.rmt.R.dimen.live_controller_btn_size
                }
                width = btn.resources.getDimensionPixelSize(sizeRes)
                height = width
            }
        }
        applyBtnSize(livePlayerView.playOrPauseButton)
        applyBtnSize(livePlayerView.fullscreenButton)
        // The progress bar is nullable. Without it, the bar height and scrubber sizes are skipped,
        // but the two text sizes below are still applied.
        livePlayerView.progressBar?.apply {
            apply {
                barHeight = livePlayerView.resources.getDimensionPixelSize(
                    if (dataRepo.enabled) com.szpmc.rmt.R.dimen.full_live_time_bar_height
                    else com.szpmc.rmt.R.dimen.live_time_bar_height
                )
            }
            draggedScrubberSize = livePlayerView.resources.getDimensionPixelSize(
                if (dataRepo.enabled) com.szpmc.rmt.R.dimen.full_live_dragged_scrubber_circle_size
                else com.szpmc.rmt.R.dimen.live_dragged_scrubber_circle_size
            )
            apply {
                scrubberSize = livePlayerView.resources.getDimensionPixelSize(
                    if (dataRepo.enabled) com.szpmc.rmt.R.dimen.full_live_scrubber_circle_size
                    else com.szpmc.rmt.R.dimen.live_scrubber_circle_size
                )
            }
        }
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the value from
        // being scaled a second time as sp.
        livePlayerView.positionText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, livePlayerView.resources.getDimensionPixelSize(
            if (dataRepo.enabled) com.szpmc.rmt.R.dimen.full_video_duration_text_size
            else com.szpmc.rmt.R.dimen.video_duration_text_size
        ).toFloat())
        livePlayerView.durationText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, livePlayerView.resources.getDimensionPixelSize(
            if (dataRepo.enabled) com.szpmc.rmt.R.dimen.full_video_duration_text_size
            else com.szpmc.rmt.R.dimen.video_duration_text_size
        ).toFloat())
    }

    /**
     * Fills the host header, icon, title and subtitle from liveData. It picks either the fragment
     * binding's cover views or the player's own views, and returns early when liveData is null.
     */
    fun refreshHostInfo() {
        val data = dataRepo.liveData ?: return
        // The binding's own host views replace the player's ones only for a horizontal live outside fullscreen
        val useCover = !data.isVerticalLive() && !dataRepo.enabled
        // A null binding also leaves coverBinding null, so the player's own views are used
        // whatever the live type.
        val coverBinding = if (useCover) binding else null
        if (coverBinding != null) {
            coverBinding.container.visibility = View.VISIBLE
            // The retry listener receives this helper, so taps on the cover container are handled
            // against the current state.
            coverBinding.container.setOnClickListener(LiveRetryClickListener(this))
            livePlayerView.backButton.visibility = View.INVISIBLE
        } else {
            binding?.let {
                it.container.visibility = View.GONE
                it.container.setOnClickListener(null)
            }
            livePlayerView.backButton.visibility = View.VISIBLE
        }
        val column = data.columnInfo
        // For each cover view, the matching player view is made INVISIBLE, which keeps its space,
        // and the cover view receives the data. Example: a horizontal live outside fullscreen
        // fills cover, coverImage, titleText and subtitleText, and hides the player's header,
        // icon, title and attendance count.
        val hostHeader: View = coverBinding?.cover?.also { livePlayerView.hostHeader.visibility = View.INVISIBLE } ?: livePlayerView.hostHeader
        val hostIcon = coverBinding?.coverImage?.also { livePlayerView.hostIcon.visibility = View.INVISIBLE } ?: livePlayerView.hostIcon
        val hostTitleText = coverBinding?.titleText?.also { livePlayerView.titleText.visibility = View.INVISIBLE } ?: livePlayerView.titleText
        val hostSubtitle = coverBinding?.subtitleText?.also { livePlayerView.attendanceCountText.visibility = View.INVISIBLE } ?: livePlayerView.attendanceCountText
        val context = hostHeader.context
        if (column == null) {
            hostHeader.visibility = View.INVISIBLE
            hostIcon.visibility = View.GONE
            hostTitleText.visibility = View.GONE
        } else {
            hostHeader.visibility = View.VISIBLE
            hostIcon.visibility = View.VISIBLE
            hostTitleText.visibility = View.VISIBLE
            // The title is replaced only when the name still has characters after trimming
            // everything up to and including space. A blank name leaves the previous text.
            column.name?.let { name ->
                if (!TextUtils.isEmpty(name.trim { it <= ' ' })) {
                    hostTitleText.text = name
                }
            }
            // isNetworkUrl accepts only http and https, so any other value leaves the icon image
            // unchanged.
            column.icon?.let { icon ->
                if (URLUtil.isNetworkUrl(icon)) {
                    BundleUtils.glideWith(context).load(icon)
                        .transform(CircleCrop())
                        .into(hostIcon)
                }
            }
            // A click listener is set only when openInfo exists. Without it, any listener set by
            // an earlier call stays in place.
            column.openInfo?.let { openInfo ->
                hostHeader.setOnClickListener(OpenContextClickListener(openInfo, context))
            }
        }
        // The detail held on dataRepo takes precedence over the one carried inside liveData.
        val detailFromData = dataRepo.detailInfo ?: data.detailInfo
        // The subtitle is visible only when detail exists and its statText is non-empty. Both
        // other cases hide it.
        when {
            detailFromData == null -> hostSubtitle.visibility = View.INVISIBLE
            !TextUtils.isEmpty(detailFromData.statText) -> {
                hostSubtitle.visibility = View.VISIBLE
                hostSubtitle.text = detailFromData.statText
            }
            else -> hostSubtitle.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns null when the player view's context is not a ComponentActivity. Callers then skip
     * finishing the activity or changing window and orientation.
     */
    fun getComponentActivity(): ComponentActivity? {
        return livePlayerView.context as? ComponentActivity
    }

    interface PresenterCallback {
        fun bindPlayer(liveData: LiveDataModel, player: VerticalLivePlayerView)
    }
    @JvmField
    var presenter: PresenterCallback? = null

    /**
     * Only non-vertical lives get a fullscreen button. Its click listener receives this helper.
     */
    fun setupFullscreenButton(view: VerticalLivePlayerView, model: LiveDataModel) {
        if (!model.isVerticalLive()) {
            view.fullscreenButton.visibility = View.VISIBLE
            view.fullscreenButton.setOnClickListener(LiveActionClickListener(this))
        } else {
            view.fullscreenButton.visibility = View.GONE
        }
    }

    /**
     * In fullscreen, back only leaves fullscreen. Otherwise it finishes the activity, if there is
     * one.
     */
    fun handleBackPressed() {
        if (dataRepo.enabled) {
            toggleFullscreen()
        } else {
            val activity = getComponentActivity()
            activity?.finish()
        }
    }

    /**
     * Puts the player into its non-living state. It hides the controller, shows the overlay, fills
     * the name, icon, texts and background, and refreshes the subscribe state.
     */
    fun ensureNonLivingUi(model: LiveDataModel) {
        livePlayerView.hideController()
        livePlayerView.nonLivingContainer.visibility = View.VISIBLE
        // The player is stopped and its media cleared (the old stop(true)) before the non-living
        // UI is shown.
        livePlayerView.getPlayer()?.run { stop(); clearMediaItems() }
        val nameText = livePlayerView.nonLivingNameText
        val nameIcon = livePlayerView.nonLivingIcon
        // The column is used only for vertical lives, so a horizontal live always hides the
        // non-living name and icon.
        val column: LiveColumnInfoModel? = if (model.isVerticalLive()) model.columnInfo else null
        if (column == null) {
            nameText.visibility = View.GONE
            nameIcon.visibility = View.GONE
        } else {
            nameText.visibility = View.VISIBLE
            column.name?.let { nameText.text = it }
            nameIcon.visibility = View.VISIBLE
            column.icon?.let { icon ->
                if (URLUtil.isValidUrl(icon)) {
                    BundleUtils.glideWith(RmtApplication.getInstance()).load(icon)
                        .transform(CircleCrop())
                        .into(nameIcon)
                }
            }
            column.openInfo?.let { openInfo ->
                nameIcon.setOnClickListener(OpenContentClickListener(openInfo, nameIcon))
            }
        }

        // Runs only with a ComponentActivity and non-null liveData. Otherwise the over text,
        // description and clock keep their earlier state.
        getComponentActivity()?.let { activity ->
            dataRepo.liveData?.let { live ->
                val isWaitingForFuture = "0" == dataRepo.sourceType
                livePlayerView.nonLivingOverText?.apply {
                    visibility = if (isWaitingForFuture) View.GONE else View.VISIBLE
                    setTextSize(
                        android.util.TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(
                            if (live.isVerticalLive()) com.szpmc.rmt.R.dimen.v_live_over_text_tip_size
                            else com.szpmc.rmt.R.dimen.h_live_over_text_tip_size
                        ).toFloat()
                    )
                }
                val clock = livePlayerView.nonLivingClockIcon
                val describe = livePlayerView.nonLivingDescribeText
                val detail = dataRepo.detailInfo ?: live.detailInfo
                // Description and clock start hidden. The branches below turn them back on only in
                // the cases they handle.
                if (detail != null) {
                    describe.visibility = View.GONE
                    clock.visibility = View.GONE
                    "ensureNonLivingUI ---> in 2 isWait：" + isWaitingForFuture
                    // subscribeHelper is created once on the presenter and reused. Its subscribe
                    // state is refreshed on every call.
                    if (presenter != null) {
                        (presenter as VerticalLivePresenter).run {
                            if (subscribeHelper == null) {
                                subscribeHelper = SubscribePresenter(liveDataStore, playerView)
                            }
                            subscribeHelper?.updateSubscribeState()
                        }
                    }
                    if (isWaitingForFuture) {
                        // The label at index 2 is shown as the time, but only for vertical lives.
                        // A null label or a horizontal live also hides the mask. If
                        // getToolbarLabels returns null, everything stays hidden as set above.
                        dataRepo.getToolbarLabels()?.let { labels ->
                            val time = labels[2]
                            if (time != null && live.isVerticalLive()) {
                                describe.visibility = View.VISIBLE
                                describe.text = time
                                clock.visibility = View.VISIBLE
                            } else {
                                describe.visibility = View.GONE
                                clock.visibility = View.GONE
                                livePlayerView.nonLivingMask.visibility = View.GONE
                            }
                        }
                        // The bold font is set in the waiting branch even when the description
                        // stays hidden.
                        describe.typeface = SYLATOFontManager.getInstance(activity).boldFont
                    } else {
                        // Outside the waiting branch, only vertical lives show statText, in the
                        // normal font. The clock is always hidden here.
                        if (live.isVerticalLive()) {
                            describe.visibility = View.VISIBLE
                            describe.text = detail.statText
                            describe.typeface = SYLATOFontManager.getInstance(activity).normalFont
                        } else {
                            describe.visibility = View.GONE
                        }
                        clock.visibility = View.GONE
                    }
                }
            }
        }
        val isNewLiving = "0" == dataRepo.sourceType
        var coverUrl: String? = null
        // A null cover URL fails isValidUrl, so the background image keeps whatever it showed
        // before.
        model.video?.videoCover?.url?.let { coverUrl = it }
        val bg = livePlayerView.nonLivingBgImage
        if (URLUtil.isValidUrl(coverUrl)) {
            BundleUtils.glideWith(RmtApplication.getInstance()).load(coverUrl)
                .transform(CenterCrop())
                .into(bg)
        }
    }

    /**
     * Returns null with no state change when there is no binding. Otherwise it returns Unit after
     * a full toggle.
     */
    fun toggleFullscreen(): Unit? {
        val binding = binding ?: return null
        val isEnabled = !dataRepo.enabled
        // The flag is flipped first so the layout, refreshHostInfo, applyControllerSizes,
        // orientation and icons below all read the new state.
        dataRepo.enabled = isEnabled
        if (constraintHelper == null) {
            val parent = binding.livePlayer.parent
            if (parent is ConstraintLayout) {
                constraintHelper = ConstraintLayoutHelper(parent)
            }
        }
        if (dataRepo.enabled) {
            // Entering fullscreen constrains the player through the helper, using the player's id.
            constraintHelper?.constrainToView(binding.livePlayer.id)
        } else {
            // Leaving fullscreen puts back the layout params the helper holds as original, if
            // there are any.
            constraintHelper?.let {
                val originalParams = it.originalLayoutParams
                if (originalParams != null) {
                    val targetView = it.targetView
                    targetView?.let { v -> v.layoutParams = originalParams }
                }
            }
        }
        // These two calls must come after the flag change because both branch on dataRepo.enabled.
        refreshHostInfo()
        applyControllerSizes()
        getComponentActivity()?.let { activity ->
            activity.window?.let { savedSystemUiFlags = BundleUtils.toggleFullscreenUi(it, savedSystemUiFlags) }
            // Landscape in fullscreen and portrait otherwise. This is requested on every toggle
            // whatever the previous orientation was.
            activity.requestedOrientation = if (dataRepo.enabled) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Swaps the fullscreen, play and pause drawables between their fullscreen and embedded
        // variants.
        with(binding.livePlayer) {
            fullscreenIcon.setImageResource(if (dataRepo.enabled) com.szpmc.rmt.R.drawable.ic_video_fullscreen_shrink else com.szpmc.rmt.R.drawable.ic_video_fullscreen_stretch)
            playButton.setImageResource(if (dataRepo.enabled) com.szpmc.rmt.R.drawable.ic_fullscreen_play else com.szpmc.rmt.R.drawable.ic_v_live_play_flag)
            pauseButton.setImageResource(if (dataRepo.enabled) com.szpmc.rmt.R.drawable.ic_fullscreen_pause else com.szpmc.rmt.R.drawable.ic_v_live_pause_flag)
        }
        return Unit
    }
}
