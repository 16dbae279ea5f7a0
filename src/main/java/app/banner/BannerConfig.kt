/*
 * Holds banner settings in an immutable object that can only be made through its nested Builder.
 * Callers set Builder fields, which start with defaults, and then call build(context). build fills
 * any indicator size, color or gap still left null from the library's resources and passes every
 * field to the private constructor. The short alias properties on both classes read the long-named
 * fields, and the Builder's aliases also write them, so either name can be used. A config that has
 * been built does not change when its Builder is changed later.
 */
package app.banner

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import sylato.banner.R

/**
 * Private, so the only way to get an instance is Builder.build, which resolves every nullable
 * indicator value first.
 */
class BannerConfig private constructor(
    val isAutoPlay: Boolean,
    val isCanLoop: Boolean,
    val loopInterval: Long,
    val bannerMargin: Int,
    val bannerLeftRevealWidth: Int,
    val bannerRightRevealWidth: Int,
    val isIndicatorVisible: Boolean,
    val indicatorNormalWidth: Int,
    val indicatorNormalHeight: Int,
    val indicatorCheckedWidth: Int,
    val indicatorMarginBottom: Int,
    @ColorInt
    val indicatorNormalColor: Int,
    @ColorInt
    val indicatorCheckedColor: Int,
    val indicatorGap: Float,
    val indicatorProgress: Boolean,
    val bannerOrientation: Int,
    val isAllowUserScroll: Boolean,
    val bannerTimePerFrame: Int,
    val optionFlag: Int = 0
) {
    /**
     * Read-only aliases that return the same backing values as the long-named properties. No value
     * is stored twice.
     */
    val autoPlay get() = isAutoPlay
    val canLoop get() = isCanLoop
    val leftRevealWidth get() = bannerLeftRevealWidth
    val rightRevealWidth get() = bannerRightRevealWidth
    val indicatorVisible get() = isIndicatorVisible
    val allowUserScroll get() = isAllowUserScroll
    val timePerFrame get() = bannerTimePerFrame

    /**
     * Because this is a data class, Builders compare by value and can be copied with copy(). Null
     * indicator fields mean "take the resource default at build time".
     */
    data class Builder(
        var isAutoPlay: Boolean = true,
        var isCanLoop: Boolean = true,
        var loopInterval: Long = 3500,
        var bannerMargin: Int = 0,
        var bannerLeftRevealWidth: Int = 0,
        var bannerRightRevealWidth: Int = 0,
        var isIndicatorVisible: Boolean = true,
        var indicatorNormalWidth: Int? = null,
        var indicatorNormalHeight: Int? = null,
        var indicatorCheckedWidth: Int? = null,
        var indicatorMarginBottom: Int? = null,
        @ColorInt
        var indicatorNormalColor: Int? = null,
        @ColorInt
        var indicatorCheckedColor: Int? = null,
        var indicatorGap: Float? = null,
        var indicatorProgress: Boolean = false,
        var bannerOrientation: Int = ORIENTATION_HORIZONTAL,
        var isAllowUserScroll: Boolean = true,
        var bannerTimePerFrame: Int = 1000,
        var optionFlag: Int = 0
    ) {
        /**
         * On the JVM, isAutoPlay already has a setter named setAutoPlay, and this alias's setter
         * would get the same name. The JvmName renames the alias's setter so the two do not clash.
         * The same reason applies to the other renamed alias setters below.
         */
        @set:JvmName("setAutoPlayAlias")
        var autoPlay by ::isAutoPlay
        @set:JvmName("setCanLoopAlias")
        var canLoop by ::isCanLoop
        /**
         * No JvmName is needed here, because the accessors of bannerLeftRevealWidth and
         * leftRevealWidth already have different JVM names.
         */
        var leftRevealWidth by ::bannerLeftRevealWidth
        var rightRevealWidth by ::bannerRightRevealWidth
        @set:JvmName("setIndicatorVisibleAlias")
        var indicatorVisible by ::isIndicatorVisible
        @set:JvmName("setAllowUserScrollAlias")
        var allowUserScroll by ::isAllowUserScroll

        /**
         * The arguments are positional, so their order must match the constructor exactly. Each
         * nullable field keeps a value the caller set, such as a width of 12, and falls back to
         * the resource only when it is null. getDimensionPixelOffset truncates to an Int, while
         * the gap uses getDimension and keeps its fractional Float.
         */
        fun build(context: Context) = BannerConfig(
            isAutoPlay,
            isCanLoop,
            loopInterval,
            bannerMargin,
            bannerLeftRevealWidth,
            bannerRightRevealWidth,
            isIndicatorVisible,
            indicatorNormalWidth
                ?: context.resources.getDimensionPixelOffset(R.dimen.zcb_banner_indicator_unchecked_width),
            indicatorNormalHeight
                ?: context.resources.getDimensionPixelOffset(R.dimen.zcb_banner_indicator_height),
            indicatorCheckedWidth
                ?: context.resources.getDimensionPixelOffset(R.dimen.zcb_banner_indicator_checked_width),
            indicatorMarginBottom
                ?: context.resources.getDimensionPixelOffset(R.dimen.zcb_banner_indicator_margin_bottom),
            indicatorNormalColor
                ?: ContextCompat.getColor(context, R.color.zcb_banner_indicator_unchecked_color),
            indicatorCheckedColor
                ?: ContextCompat.getColor(context, R.color.zcb_banner_indicator_checked_color),
            indicatorGap
                ?: context.resources.getDimension(R.dimen.zcb_banner_indicator_gap),
            indicatorProgress,
            bannerOrientation,
            isAllowUserScroll,
            bannerTimePerFrame,
            optionFlag
        )
    }

}
