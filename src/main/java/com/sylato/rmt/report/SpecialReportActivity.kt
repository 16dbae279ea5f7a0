/*
 * Shows a special report screen. onCreate inflates the layout, makes the status bar transparent
 * and hooks window insets into the swipe-back helper. It also routes bundled StatEvent messages
 * from the activity's EventBus channel to eventListener, then loadSpecialReport fetches the list
 * from an API URL taken from the intent. TabScrollListener and TabSelectionListener keep the top
 * TabLayout and the RecyclerView in step, and share userScrolling through the activity to tell a
 * drag from a tab tap. BannerBlurScrollListener swaps the toolbar background as the list moves and
 * tracks that in bannerBlurred; all listeners skip work while layoutManager or adapter is null.
 */
package com.sylato.rmt.report

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivitySpecialReportBinding
import com.sylato.rmt.databinding.ItemTopicBannerBinding
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.utils.SYLATOFontManager
import common.bus.EventBus
import app.log2.AppUtils
import app.log2.BackgroundViewTarget
import app.report.NewsListDataSource
import app.report.SpecialReportCloseListener
import app.report.SpecialReportObserver
import app.report.StatEvent
import app.report.StatEventHandler
import jp.wasabeef.glide.transformations.CropTransformation
import app.main.core.util.StatusBarUtils
import kotlinx.coroutines.Dispatchers
import support.swipe.back.InsetsDispatcher
import support.swipe.back.SwipeBackHelper

/**
 * The listener classes below are nested, not inner, so each takes the activity as a constructor
 * argument and reaches its bindings and flags through public members.
 */
class SpecialReportActivity : BaseActivity() {
    lateinit var mBinding: ActivitySpecialReportBinding
    var loadingTipBinding: LayoutLoadingTip2Binding? = null

    val swipeBackHelper = SwipeBackHelper()
    var eventListener: StatEventHandler? = null
    var layoutManager: LinearLayoutManager? = null
    var reportUrl: String? = null
    var adapter: AppUniversalAdapter? = null
    /**
     * True only after the cropped banner image has been applied to the toolbar background. It
     * decides whether BannerBlurScrollListener requests the image or resets the background.
     */
    var bannerBlurred = false
    /**
     * Set by a drag and cleared only when the list goes idle, so a fling that follows a drag still
     * counts as user scrolling. While it is true, the tab listeners only restyle tabs and never
     * scroll the list.
     */
    var userScrolling = false

    private val topicViewModel by viewModels<AppUniversalListViewModel>()
    val statisticsViewModel by viewModels<StatisticsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySpecialReportBinding.inflate(layoutInflater, null, false)
        setContentView(mBinding.root)
        // Binds the loading tip to views inside the root that was just inflated, so it must come
        // after inflation; onDestroy sets it back to null.
        loadingTipBinding = LayoutLoadingTip2Binding.bind(mBinding.root)

        StatusBarUtils.setTransparentStatusBar(this)
        mBinding.contentLayout.setSwipeBackPresent(swipeBackHelper)
        swipeBackHelper.insetView = mBinding.mainInsetTopView
        // Each time insets are applied, the top system inset goes to adjustTopInsets, so the
        // toolbar, title, back button and tabs clear the status bar made transparent above.
        val insetsListener = object : InsetsDispatcher.OnInsetsListener {
            override fun onApplyInsets(view: View, compat: WindowInsetsCompat) {
                adjustTopInsets(compat.systemWindowInsetTop)
            }
        }
        // The helper's listener list can start as null, so it is created before the listener is
        // added.
        if (swipeBackHelper.insetsListeners == null) {
            swipeBackHelper.insetsListeners = ArrayList()
        }
        swipeBackHelper.insetsListeners?.add(insetsListener)
        // Only Bundle payloads are handled. The event name is stored under the key "StatEvent",
        // the enum's simple name, and is parsed back to a StatEvent constant.
        EventBus.get(getUniqueId()).observe(this, Observer<Any> { value ->
            val bundle = value as? Bundle ?: return@Observer
            val eventKey = StatEvent::class.simpleName
            // enumValueOf throws on a name that matches no constant. runCatching turns that into
            // null, so unknown or missing names are dropped instead of breaking the observer.
            val statEvent = runCatching {
                bundle.getString(eventKey)?.let { enumValueOf<StatEvent>(it) }
            }.getOrNull()
            if (statEvent != null) {
                AppUtils.log(msg = "ViewEventExtension ->observeEvent onReceiveEvent $statEvent")
                eventListener?.dispatchEvent(statEvent, bundle)
            }
        })
        mBinding.specialReportBackBtn.setOnClickListener(SpecialReportCloseListener(this))
        loadSpecialReport()
    }

    /**
     * Reads the list URL from the intent extra "s_list_api_url_key". With a URL it observes
     * NewsListDataSource's LiveData through SpecialReportObserver, keyed to this activity's unique
     * id. Without one it puts the loading tip into its error state with the not-found string. Both
     * branches first pass the tip to AppUtils.dismiss.
     */
    fun loadSpecialReport() {
        loadingTipBinding?.let { AppUtils.dismiss(it) }
        val apiUrl = intentExtras?.getString("s_list_api_url_key")
        if (apiUrl != null) {
            AppUtils.log(msg = "SpecialReportActivity getReportUrl apiUrl:$apiUrl")
            NewsListDataSource(apiUrl, topicViewModel, getUniqueId()).getListData()
                .observe(this, SpecialReportObserver(this))
        } else {
            AppUtils.log(msg = "SpecialReportActivity getReportUrl apiUrl is null")
            loadingTipBinding?.let {
                AppUtils.dismissWithError(it, R.string.loading_error_not_fount)
            }
        }
    }

    val intentExtras: Bundle?
        get() = intent?.extras

    /**
     * Picks the tab that matches the list while the user drags. It finds the row under the middle
     * of the toolbar's bottom edge, then scans the tabs for the last one whose skip position, read
     * from the tab view's Bundle tag, is not past that row.
     */
    class TabScrollListener constructor(private val activity: SpecialReportActivity) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // SCROLL_STATE_SETTLING falls into the empty branch and leaves userScrolling
            // unchanged.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    activity.userScrolling = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    activity.userScrolling = true
                }
                else -> {

                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Scrolls started by a tab tap leave userScrolling false, so they never feed back into
            // tab selection.
            if (!activity.userScrolling) {
                return
            }
            val tabCount = activity.mBinding.specialReportTopTab.tabCount
            val firstHeaderItemPosition = if (tabCount == 0) {
                null
            } else {
                activity.layoutManager
            }
            if (firstHeaderItemPosition != null) {
                // 标题栏底部下方的条目
                val findChildViewUnder = recyclerView.findChildViewUnder(
                    activity.mBinding.specialReportToolbar.width / 2f,
                    activity.mBinding.specialReportToolbar.height.toFloat()
                )
                // If no child is at that point, NO_POSITION (-1) is used. That is below every
                // accepted skip position, so the loop breaks at once, no tab is chosen and the
                // strip is hidden.
                val firstHeaderRealItemPosition = findChildViewUnder?.let {
                    firstHeaderItemPosition.getPosition(it)
                } ?: RecyclerView.NO_POSITION
                var selectedTab: TabLayout.Tab? = null
                var maxSkipPosition = RecyclerView.NO_POSITION
                // The loop assumes tabs are in ascending skip order, because it stops at the first
                // tab that starts after the row. Example: with skips 0, 5 and 12, row 7 selects
                // the tab at 5 and row 3 selects the tab at 0.
                for (i in 0 until tabCount) {
                    val tab = activity.mBinding.specialReportTopTab.getTabAt(i)
                    val skipPosition = (tab?.customView?.tag as? Bundle)?.getInt(
                        "i_top_tab_skip_position_key"
                    )
                    // Tabs without a Bundle tag, or with a negative skip position, are never
                    // chosen.
                    if (skipPosition == null || skipPosition < 0) {
                        continue
                    }
                    if (firstHeaderRealItemPosition < skipPosition) {
                        break
                    } else {
                        if (skipPosition > maxSkipPosition) {
                            selectedTab = tab
                            maxSkipPosition = skipPosition
                        }
                    }
                }
                // If no tab matches, the whole strip is hidden. Otherwise it is shown and the tab
                // is selected, which calls back into TabSelectionListener (onTabReselected if that
                // tab is already selected). There, userScrolling being true limits the callback to
                // restyling.
                activity.mBinding.specialReportTopTab.apply {
                    if (selectedTab == null) {
                        visibility = View.GONE
                    } else {
                        visibility = if (tabCount == 0) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        selectedTab.select()
                    }
                }
            }
        }
    }

    /**
     * Restyles tabs as the selection changes. When the change comes from a tap rather than a drag,
     * it also moves the list to the tab's skip position.
     */
    class TabSelectionListener constructor(
        private val activity: SpecialReportActivity,
        private val recyclerView: RecyclerView
    ) :
        TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            // The scroll listener reselects the current tab during a drag too: only a tap jumps.
            if (activity.userScrolling) return
            // A tap on the current tab restyles it and jumps straight to its position without
            // animation. If the Bundle lacks the key, getInt reads 0, the top of the list.
            tab?.customView?.apply {
                activity.applyTabStyle(true, this)
                val tabTopItemData = tag as? Bundle
                tabTopItemData?.let {
                    recyclerView.scrollToPosition(it.getInt("i_top_tab_skip_position_key"))
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.also {
                activity.applyTabStyle(false, it)
            }
        }

        /**
         * During a drag only the style changes, because the scroll listener is the one choosing
         * this tab.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (activity.userScrolling) {
                tab?.customView?.let { activity.applyTabStyle(true, it) }
                return
            }
            tab?.customView?.also {
                activity.applyTabStyle(true, it)
                val tabTopItemData = it.tag as? Bundle
                tabTopItemData?.let {
                    val skipPosition =
                        tabTopItemData.getInt("i_top_tab_skip_position_key")
                    // A negative skip position leaves the list where it is.
                    if (skipPosition >= 0) {
                        AppUtils.log(msg = "in--------> tabTopItemData it:$skipPosition")
                        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                            override fun getVerticalSnapPreference(): Int {
                                return -1
                            }

                            override fun calculateDtToFit(
                                viewStart: Int,
                                viewEnd: Int,
                                boxStart: Int,
                                boxEnd: Int,
                                snapPreference: Int
                            ): Int {
                                AppUtils.log(msg = "in--------> tabTopItemData viewStart:$viewStart viewEnd:$viewEnd boxStart:$boxStart boxEnd$boxEnd")
                                val buildValue: Int = when (snapPreference) {
                                    0 -> {
                                        val startDiff = boxStart - viewStart
                                        if (startDiff > 0) {
                                            startDiff
                                        } else {
                                            val endDiff = boxEnd - viewEnd
                                            if (endDiff < 0) {
                                                endDiff
                                            } else {
                                                0
                                            }
                                        }
                                    }
                                    SNAP_TO_START -> boxStart - viewStart + 400
                                    SNAP_TO_END -> boxEnd - viewEnd
                                    else -> 0
                                }
                                AppUtils.log(msg = "in--------> tabTopItemData it:$buildValue")
                                return buildValue
                            }
                        }
                        smoothScroller.targetPosition = skipPosition
                        // The jump is a smooth scroll of layoutManager to skipPosition, built with
                        // the toolbar's layout height minus 4. Nothing scrolls while layoutManager
                        // is null.
                        activity.layoutManager?.let { layoutManager ->
                            val offsetScroller =
                                LinearTopOffsetSmoothScroller(
                                    recyclerView.context,
                                    activity.mBinding.specialReportToolbar.layoutParams.height - 4
                                )
                            offsetScroller.targetPosition = skipPosition
                            layoutManager.startSmoothScroll(
                                offsetScroller
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds up vertical scroll and divides it by the threshold, capping the ratio at 1. Below 1 the
     * title stays hidden and the banner holder gets the distance; at 1 the title shows and a
     * cropped copy of the banner is put behind the toolbar.
     */
    class BannerBlurScrollListener constructor(private val activity: SpecialReportActivity) :
        RecyclerView.OnScrollListener() {
        private var scrolledDistance = 0f
        /**
         * Computed once, when the listener is built, from the toolbar height at that moment. Later
         * height changes from adjustTopInsets do not update it.
         */
        private val bannerHeight =
            activity.getScrollThreshold()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Until the adapter has a banner holder, nothing is tracked, not even the scrolled
            // distance.
            activity.adapter?.bannerHolder ?: return
            scrolledDistance += dy
            // Example: with a threshold of 334 and 167 px scrolled, the ratio is 0.5. The title
            // stays hidden and the banner holder receives 167. From 334 px on, the ratio stays at
            // 1.
            val alpha = (scrolledDistance / bannerHeight).coerceAtMost(1f)
            if (alpha == 1f) {
                activity.mBinding.specialReportTitleText.visibility = View.VISIBLE
                // The image is requested while the flag is false. The flag becomes true only when
                // the load reports the resource ready.
                if (!activity.bannerBlurred) {
                    val bannerBinding = activity.adapter?.bannerHolder?.binding as ItemTopicBannerBinding?
                    requestBlurredBitmap(activity, bannerBinding)
                }
            } else {
                activity.mBinding.specialReportTitleText.visibility = View.GONE
                activity.adapter?.bannerHolder?.onScrolled(scrolledDistance.toInt())
                // Scrolling back below the threshold clears the toolbar background and hides the
                // blurring view. Resetting the flag lets the image be requested again on the next
                // pass.
                if (activity.bannerBlurred) {
                    activity.mBinding.topicBarBg.setBackgroundColor(Color.TRANSPARENT)
                    activity.mBinding.topicBarBlurringView.visibility = View.INVISIBLE
                    activity.bannerBlurred = false
                }
            }
        }

        /**
         * Loads the banner's current drawable through Glide, cropped to the toolbar background's
         * size while keeping the bottom part, into that view's background. When the resource is
         * ready, it marks the banner blurred and shows the blurring view.
         */
        private fun requestBlurredBitmap(
            activity: SpecialReportActivity,
            viewBinding: ItemTopicBannerBinding?
        ) {
            val request = Glide.with(activity).load(viewBinding?.bannerImage?.drawable).apply(
                RequestOptions().transform(
                    CropTransformation(
                        activity.mBinding.topicBarBg.width,
                        activity.mBinding.topicBarBg.height,
                        CropTransformation.CropType.BOTTOM
                    )
                )
            )
            AppUtils.addLoadListener(request, onResourceReady = {
                activity.bannerBlurred = true
                activity.mBinding.topicBarBlurringView.visibility =
                    View.VISIBLE
            }).into(BackgroundViewTarget(activity.mBinding.topicBarBg))
        }
    }

    /**
     * Screen width times 0.49444443, minus the toolbar height. With a 1080 px screen and a 200 px
     * toolbar, that is 534 - 200 = 334 px of scroll.
     */
    fun getScrollThreshold(): Float {
        return StatusBarUtils.getScreenWidth(this) * 0.49444443f - mBinding.specialReportToolbar.height
    }

    /**
     * Grows the toolbar by the top inset and moves the title, back button and tab strip down by
     * the same amount, keeping their other margins. Views whose layout params are not margin
     * params are left alone. Example: a 150 px title height and a 60 px inset give a 210 px
     * toolbar and a 210 px top margin on the tab strip.
     */
    fun adjustTopInsets(topInset: Int) = mBinding.apply {
        val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.special_report_title_height)
        val titleMarginTop =
            resources.getDimensionPixelOffset(R.dimen.title_btn_margin)
        specialReportToolbar.layoutParams.height = toolbarHeight + topInset
        (specialReportTitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(leftMargin, topInset, rightMargin, bottomMargin)
        }
        (specialReportBackBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(leftMargin, titleMarginTop + topInset, rightMargin, bottomMargin)
        }
        (specialReportTopTab.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(leftMargin, toolbarHeight + topInset, rightMargin, bottomMargin)
        }
    }

    /**
     * A selected tab gets the bold font, the selected title color and bg_rectangle5 as background.
     * An unselected tab gets the normal font, the normal color and a transparent background. The
     * text changes only when a title is passed, and nothing happens if the custom view has no
     * secondaryItemTabTxt.
     */
    fun applyTabStyle(select: Boolean, customView: View, title: String? = null) {
        val (typeface, titleColor, bgId) = if (select) {
            Triple(
                SYLATOFontManager.getInstance(this).boldFont,
                R.color.top_tab_title_selected_color,
                R.drawable.bg_rectangle5
            )
        } else {
            Triple(
                SYLATOFontManager.getInstance(this).normalFont,
                R.color.top_tab_title_color,
                android.R.color.transparent
            )
        }
        customView.run {
            findViewById<TextView>(R.id.secondaryItemTabTxt)?.apply {
                if (title != null) {
                    text = title
                }
                this.typeface = typeface
                setTextColor(ResourcesCompat.getColor(resources, titleColor, null))
            }
            findViewById<View>(R.id.secondaryItemTabTxt)?.setBackgroundResource(bgId)
        }
    }

    /**
     * Tells the blurring view to unbind and the banner holder that it is destroyed, then drops the
     * listener and loading tip references.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.topicBarBlurringView.unbindBlurredView()
        adapter?.bannerHolder?.onDestroy()
        eventListener = null
        loadingTipBinding = null
    }

}
