/*
 * Hosts a paging banner made of an inflated pager and indicator, wraps the caller's adapter in
 * LoopBannerAdapter and drives auto scroll through a small state machine. Auto scroll can only
 * start once setupBanner or notifyDataChanged has moved the state from UNINITIALIZED to
 * INITIALIZED. Lifecycle events, touches, attach, detach and visibility changes all go through
 * switchState, which posts or removes one shared runnable on a main-thread Handler. An inner page
 * callback turns pager positions into real item indexes before passing them to the indicator and
 * to the user's callback.
 */
package sylato.banner

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.banner.AutoScrollRunnable
import app.banner.BannerConfig
import app.banner.BannerImplType

import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.indicator.option.IndicatorOptions
import sylato.banner.adapter.LoopBannerAdapter
import sylato.banner.databinding.ZcbBannerBinding

/**
 * 轮播控件
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    LifecycleObserver {

    companion object {
        /**
         * Pager position treated as the low edge of the loop range; onPageSelected re-centres the
         * pager when it lands here.
         */
        const val BASE_INDEX = 0

        /**
         * States for switchState; the state changes only when a transition is accepted, so the
         * current value decides which moves are allowed next.
         */
        private const val STATE_UNINITIALIZED = 0
        private const val STATE_INITIALIZED = 1
        private const val STATE_RESUME = 2
        private const val STATE_STOP = 3

        /**
         * Bundle key that tells switchState whether a RESUME request came from resumeAutoScroll
         * (true) or startAutoScroll (false).
         */
        private const val PARAMS_B_IS_RESUME_KEY = "params_b_is_resume_key"
    }

    /**
     * Replaced on every applyConfig call; init gives it a value from a fresh Builder so the
     * getters work before setupBanner runs.
     */
    private var bannerConfig: BannerConfig

    private val binding: ZcbBannerBinding

    private var state: Int = STATE_UNINITIALIZED

    /**
     * A single instance is posted and removed, so removeCallbacks in the STOP branch cancels
     * exactly the pending scroll; scrollToNextPage reposts this same object.
     */
    private val autoScrollRunnable: Runnable = AutoScrollRunnable(this)

    /**
     * Bound to the main looper, so the scroll runnable always runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 当前页
     */
    private var currentPosition: Int = BASE_INDEX

    /**
     * 通过[setAdapter]进行赋值
     */
    private var adapter: LoopBannerAdapter<*>? = null

    /**
     * Kept so that onDestroy can unregister the same instance from the pager delegate.
     */
    private var pageCallback: BannerPageChangeCallback? = null

    /**
     * 通过[setOnPageChangeCallback]进行赋值
     */
    private var userPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        bannerConfig = BannerConfig.Builder().build(context)

        // Passing this as the parent places the pager and indicator directly under this
        // ConstraintLayout.
        binding = ZcbBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 设置自动轮播
     * @param bannerImplType 自动轮播的类型
     * @param builder 配置[BannerConfig]
     */
    fun setupBanner(bannerImplType: BannerImplType, @MainThread builder: BannerConfig.Builder.() -> Unit): BannerView {
        val config = BannerConfig.Builder().apply(builder)
            .build(context)
        // The type is set before applyConfig, whose margin and padding calls go through the
        // pager's delegate and are skipped while it is null.
        setBannerType(bannerImplType)
        applyConfig(config)
        // From UNINITIALIZED this only records the state; on a repeat call from RESUME or STOP, it
        // also clears pending posts and returns to item 0.
        switchState(STATE_INITIALIZED)
        return this
    }

    /**
     * 设置自动轮播
     * @param builder 配置[BannerConfig]
     */
    fun reconfigure(@MainThread builder: BannerConfig.Builder.() -> Unit) {
        val config = getBannerConfig()
        // Seeds a builder with the current values so the caller's lambda only has to set what
        // should change.
        val configBuilder = BannerConfig.Builder().apply {
            autoPlay = config.autoPlay
            canLoop = config.canLoop
            loopInterval = config.loopInterval
            bannerMargin = config.bannerMargin
            leftRevealWidth = config.leftRevealWidth
            rightRevealWidth = config.rightRevealWidth
            indicatorVisible = config.indicatorVisible
            indicatorNormalWidth = config.indicatorNormalWidth
            indicatorNormalHeight = config.indicatorNormalHeight
            indicatorCheckedWidth = config.indicatorCheckedWidth
            indicatorMarginBottom = config.indicatorMarginBottom
            indicatorNormalColor = config.indicatorNormalColor
            indicatorCheckedColor = config.indicatorCheckedColor
            bannerOrientation = config.bannerOrientation
            allowUserScroll = config.allowUserScroll
            indicatorGap = config.indicatorGap
            optionFlag = config.optionFlag
        }
        configBuilder.builder()
        applyConfig(configBuilder.build(context))
    }

    private fun setBannerType(type: BannerImplType) {
        binding.zcbBanner.setType(type)
        // A new callback is made on each call. It is registered only if the pager already has a
        // delegate, but it is stored either way for onDestroy.
        pageCallback = BannerPageChangeCallback().also { callback ->
            binding.zcbBanner.delegate?.apply {
                registerOnPageChangeCallback(callback)
            }
        }
    }

    /**
     * Returns the caller's adapter, not the loop wrapper that the pager actually holds.
     */
    fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>? = adapter?.realAdapter

    fun getBannerConfig() = bannerConfig

    /** The banner's own views (pager and indicator), e.g. to constrain them from outside. */
    val bannerBinding: ZcbBannerBinding get() = binding

    /**
     * Counts the caller's real items, so it is 0 before setAdapter and after onDestroy;
     * switchState uses this count to allow or refuse auto scroll.
     */
    fun getBannerSize() = adapter?.realAdapter?.itemCount ?: 0

    fun getOnPageChangeCallback() = userPageChangeCallback

    /**
     * 获取滚动距离
     */
    private fun getBannerRollDistance(): Int {
        // isValid is true for MATCH_PARENT, so a fixed size is used as it is and MATCH_PARENT
        // falls back to the screen width; for example, horizontal with width 720 gives 720. The
        // vertical branch also falls back to widthPixels.
        fun isValid(value: Int) = value == ViewGroup.LayoutParams.MATCH_PARENT
        return if (binding.zcbBanner.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            layoutParams.width.takeIf { !isValid(it) } ?: context.resources.displayMetrics.widthPixels
        } else {
            layoutParams.height.takeIf { !isValid(it) } ?: context.resources.displayMetrics.widthPixels
        }
    }

    private fun <VH : RecyclerView.ViewHolder> applyBanner(adapter: RecyclerView.Adapter<VH>) {
        // Wraps the caller's adapter; whenever the wrapper invokes onDataChanged,
        // notifyDataChanged resets scrolling and refreshes the indicator count.
        this.adapter = LoopBannerAdapter(
            adapter,
            onDataChanged = { notifyDataChanged() }
        ).also {
            // The loop flag is read from the current config when wrapping; later applyConfig calls
            // update it on the same wrapper.
            it.infiniteLoop = getBannerConfig().canLoop
            binding.zcbBanner.adapter = it
        }
    }

    fun applyConfig(config: BannerConfig) {
        // Stores the config and pushes it to the pager, to the loop wrapper if one is set and to
        // the indicator; setupBanner and reconfigure both end up here.
        bannerConfig = config

        binding.zcbBanner.orientation = config.bannerOrientation
        binding.zcbBanner.isUserInputEnabled = config.allowUserScroll
        // The margin depends on the current layout params through getBannerRollDistance, so it
        // reflects the size at the time of this call.
        binding.zcbBanner.delegate?.setPageMargins(
            getBannerRollDistance(),
            config.timePerFrame
        )

        // Runs only when an adapter is set; reassigning and notifying makes the pager rebind its
        // pages under the new loop flag.
        adapter?.apply {
            infiniteLoop = config.canLoop
            binding.zcbBanner.adapter = this
            notifyDataSetChanged()
            notifyDataChanged()
        }

        binding.zcbBanner.apply {
            delegate?.setPadding(
                config.leftRevealWidth,
                config.rightRevealWidth,
                config.bannerMargin
            )
        }

        val options = IndicatorOptions().apply {
            // The page count is the real item count, so the indicator shows one slider per caller
            // item, not one per looped position.
            pageSize = getBannerSize()
            indicatorStyle = IndicatorStyle.ROUND_RECT
            slideMode = IndicatorSlideMode.SMOOTH
            normalSliderWidth = config.indicatorNormalWidth.toFloat()
            checkedSliderWidth = config.indicatorCheckedWidth.toFloat()
            sliderHeight = config.indicatorNormalHeight.toFloat()
            normalSliderColor = config.indicatorNormalColor
            checkedSliderColor = config.indicatorCheckedColor
            sliderGap = config.indicatorGap
        }

        binding.zcbIndicator.apply {
            visibility = if (config.indicatorVisible) VISIBLE else GONE
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    config.indicatorMarginBottom // 指针与底部的距离
                )
            }

            setIndicatorOptions(options)
            notifyDataChanged()
        }
    }

    private fun applyIndicatorWithAdapter() {
        // Used after data changes: only the page count is refreshed, and the other indicator
        // options stay as applyConfig set them.
        binding.zcbIndicator.setPageSize(getBannerSize())
        binding.zcbIndicator.notifyDataChanged()
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // Without this, onResume, onPause and onDestroy are never called; onDestroy removes the
        // observer again.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
        // Switching to INITIALIZED before teardown cancels pending posts and resets the item while
        // the pager still has its delegate.
        switchState(STATE_INITIALIZED)
        pageCallback?.let { binding.zcbBanner.delegate?.removeOnPageChangeCallback(it) }
        binding.zcbBanner.apply {
            removeAllViews()
            delegate = null
        }
        userPageChangeCallback = null
        // With the adapter gone, getBannerSize is 0, so later start or resume requests are
        // refused.
        adapter = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeAutoScroll()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopAutoScroll()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops while a finger is down so auto scroll doesn't fight a drag; events still
                // go to super, so nothing is consumed here.
                stopAutoScroll()
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_UP -> resumeAutoScroll()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAutoScroll()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires for ancestors, so hiding a parent stops scrolling too.
        when (visibility) {
            VISIBLE -> resumeAutoScroll()
            INVISIBLE, GONE -> stopAutoScroll()
            else -> {

            }
        }
    }

    /**
     * 通知数据更新（来自内部adapter的notifyDataSetChanged）
     */
    fun notifyDataChanged() {
        // Clears pending scrolls and returns to item 0 if scrolling was active; if the state is
        // already INITIALIZED, this returns false and changes nothing.
        switchState(STATE_INITIALIZED)
        applyIndicatorWithAdapter()
        // Restarts only when autoPlay is set, because startAutoScroll passes a false resume flag.
        startAutoScroll()
    }

    /**
     * 停止滚动
     * @return 是否能执行操作
     */
    fun stopAutoScroll(): Boolean {
        // Accepted only from RESUME; otherwise it returns false and leaves the state alone.
        return switchState(STATE_STOP)
    }

    /**
     * 恢复滚动
     * @return 是否能执行操作
     */
    fun resumeAutoScroll(): Boolean {
        return switchState(STATE_RESUME, bundleOf(PARAMS_B_IS_RESUME_KEY to true))
    }

    /**
     * 重置当前页
     */
    fun resetCurrentItem(index: Int) {
        val finalIndex = when {
            // 循环模式下以250附近与index对应的位置为准
            bannerConfig.canLoop && getBannerSize() > 1 -> {
                // Precedence computes 250 % size first, so the result matches index modulo size:
                // with 3 items and index 0, 250 % 3 = 1 gives 250 + (0 - 1) = 249, and 249 % 3 =
                // 0.
                val currentItem = 250 + (index - 250 % getBannerSize())
                currentItem
            }
            else -> index
        }
        // Jumps without animation, so the move to the matching loop position can't be seen.
        binding.zcbBanner.setCurrentItem(finalIndex, false)
    }

    /**
     * 开始滚动
     * @return 是否能执行操作
     */
    fun startAutoScroll(): Boolean {
        return switchState(STATE_RESUME, bundleOf(PARAMS_B_IS_RESUME_KEY to false))
    }

    /**
     * 切换状态
     * @param state 目标状态，合法状态如下：
     * [STATE_UNINITIALIZED],[STATE_INITIALIZED],[STATE_STOP],[STATE_RESUME]
     */
    fun switchState(state: Int, params: Bundle? = null): Boolean {
        fun checkState(vararg expectStates: Int): Boolean {
            return this.state in expectStates
        }

        // Each branch accepts only certain current states and performs the side effects of that
        // move; a refused move returns false and keeps the old state.
        val isToNextState = when (state) {
            STATE_UNINITIALIZED -> checkState(STATE_INITIALIZED)
            STATE_INITIALIZED -> {
                when {
                    checkState(STATE_RESUME, STATE_STOP) -> {
                        // Clears every pending message on this handler, not just the scroll
                        // runnable.
                        handler.removeCallbacksAndMessages(null)
                        resetCurrentItem(0)
                        true
                    }
                    checkState(STATE_UNINITIALIZED) -> true
                    else -> false
                }
            }
            STATE_STOP -> {
                when {
                    checkState(STATE_RESUME) -> {
                        handler.removeCallbacks(autoScrollRunnable)
                        true
                    }
                    else -> false
                }
            }
            STATE_RESUME -> {
                when {
                    // Auto scroll needs at least two real items and a positive interval; with one
                    // item or an interval of 0, every resume is refused and the state stays put.
                    getBannerSize() > 1 && bannerConfig.loopInterval > 0 -> when {
                        checkState(STATE_INITIALIZED) -> {
                            // From INITIALIZED, resumeAutoScroll always starts, while
                            // startAutoScroll starts only when autoPlay is on.
                            if (params?.getBoolean(PARAMS_B_IS_RESUME_KEY) == true || bannerConfig.autoPlay) {
                                handler.postDelayed(autoScrollRunnable, bannerConfig.loopInterval)
                                true
                            } else false
                        }
                        // From STOP it always restarts; a RESUME request while already in RESUME
                        // is refused, so the runnable is never posted twice.
                        checkState(STATE_STOP) -> {
                            handler.postDelayed(autoScrollRunnable, bannerConfig.loopInterval)
                            true
                        }
                        else -> false
                    }
                    else -> false
                }
            }
            else -> false
        }

        return isToNextState.also {
            if (it) {
                this.state = state
            }
        }
    }

    /**
     * 翻到下一页（非循环模式下到末页后回到首页），并在间隔后再次执行
     */
    internal fun scrollToNextPage() {
        // Uses the wrapper's item count, not getBannerSize, so it wraps at the end of the pager's
        // own range; for example, count 5 at item 4 moves to 0.
        val count = adapter?.itemCount ?: 0
        if (count <= 1) return
        binding.zcbBanner.setCurrentItem((binding.zcbBanner.currentItem + 1) % count, true)
        // Reposting the same runnable keeps the loop going until the STOP or INITIALIZED
        // transition removes it.
        handler.postDelayed(autoScrollRunnable, bannerConfig.loopInterval)
    }

    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        applyBanner(adapter)
    }

    /**
     * 注册用户监听的回调
     */
    fun setOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback?) {
        // Only stored: BannerPageChangeCallback forwards to it with real item indexes, so it is
        // never registered on the pager itself.
        userPageChangeCallback = callback
    }

    inner class BannerPageChangeCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            userPageChangeCallback?.onPageScrollStateChanged(state)
            binding.zcbIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            val itemCount = getBannerSize()
            // Returns before the modulo when there are no items.
            if (itemCount <= 0) return
            // Maps a pager position to a real index: with 3 items, position 250 gives 253 % 3 = 1.
            val r = (position + itemCount).takeIf { itemCount != 0 }?.rem(itemCount) ?: 0
            userPageChangeCallback?.onPageScrolled(
                r,
                positionOffset,
                positionOffsetPixels
            )

            binding.zcbIndicator.onPageScrolled(
                r,
                positionOffset,
                positionOffsetPixels
            )


        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val bannerSize = getBannerSize()
            val r = (position + bannerSize).takeIf { bannerSize != 0 }?.rem(bannerSize) ?: 0
            currentPosition = r
            // 循环模式下滑到位置0或499时，重置到中间对应的位置
            bannerSize.takeIf { it > 0 && bannerConfig.canLoop && (position == BASE_INDEX || position == 499) }
                ?.apply {
                    // In loop mode, landing on 0 or 499 jumps back near 250 to the same real
                    // index: with 3 items, position 499 gives r = 502 % 3 = 1, and
                    // resetCurrentItem(1) gives 250 + (1 - 1) = 250.
                    resetCurrentItem(currentPosition)
                }

            // The user's callback and the indicator both get the real index, not the pager
            // position.
            userPageChangeCallback?.onPageSelected(currentPosition)

            binding.zcbIndicator.onPageSelected(currentPosition)
        }

    }
}
