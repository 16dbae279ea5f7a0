/*
 * Draws one dot view per item as children of this LinearLayout and marks one dot as selected by
 * giving it the selected color and a wider width. Sizes, spacing, colors and the width factor come
 * from resource defaults, which XML attributes can override once at construction. Callers set the
 * count with setDotItemCount, or set selectedIndex and then call updateDots. updateDots adds or
 * removes children to match the count and restyles every dot, and nothing changes on screen until
 * it runs.
 */
package com.sylato.rmt.subscription.banner

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.szpmc.rmt.R.styleable
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * The four-argument LinearLayout constructor used here exists only from API 21.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AdsorbingDotIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Pixel height of every dot and width of every unselected one; it also sets the corner radius
     * of newly added dots.
     */
    private val dotSize: Int
    /**
     * Multiplier for the selected dot's width; for example, a dotSize of 10 and a factor of 2.5
     * give a width of 25 px.
     */
    private val widthFactor: Float
    /**
     * Applied as the right margin after each dot that updateDots adds.
     */
    private val dotSpacing: Int

    @ColorInt
    private val dotColor: Int
    @ColorInt
    private val selectedColor: Int
    /**
     * Stays 0 until setDotItemCount receives a positive count, and while it is 1 or less the whole
     * view is hidden.
     */
    private var dotItemCount = 0
    /**
     * Read only by updateDots, which falls back to the first dot when this is outside the child
     * range.
     */
    var selectedIndex = 0
    private val progressModel: Boolean
    var mOnTheWayToPosition = 0


    init {
        val defaultSize = resources.getDimensionPixelSize(R.dimen.dotDefaultSize)
        val widthFactorValue = TypedValue()
        resources.getValue(R.dimen.dotDefaultWidthFactor, widthFactorValue, true)
        val defaultWidthFactor = widthFactorValue.float
        val defaultSpacing = resources.getDimensionPixelSize(R.dimen.dotDefaultSpacing)
        val defaultColor = ResourcesCompat.getColor(resources, R.color.dotDefaultColor, null)
        val defaultSelectedColor = ResourcesCompat.getColor(resources, R.color.dotDefaultSelectedColor, null)
        val defaultProgressModel = resources.getBoolean(R.bool.dotDefaultProgressModel)
        // Null when no XML attributes were passed, and then every field below takes its resource
        // default.
        val attrArray: TypedArray? = attrs?.let { context.obtainStyledAttributes(it, styleable.AdsorbingDotIndicator) }
        // Indices within the AdsorbingDotIndicator styleable
        dotSize = attrArray?.getDimensionPixelSize(3, defaultSize) ?: defaultSize
        widthFactor = attrArray?.getFloat(5, defaultWidthFactor) ?: defaultWidthFactor
        dotSpacing = attrArray?.getDimensionPixelSize(4, defaultSpacing) ?: defaultSpacing
        dotColor = attrArray?.getColor(0, defaultColor) ?: defaultColor
        selectedColor = attrArray?.getColor(2, defaultSelectedColor) ?: defaultSelectedColor
        progressModel = attrArray?.getBoolean(1, defaultProgressModel) ?: defaultProgressModel
        // Must come after all the reads from the array above.
        attrArray?.recycle()

        AppUtils.logD(msg = "testToInt:\n1.4f.toInt():${1.4f.toInt()} \n1.4f.roundToInt():${1.4f.roundToInt()}"
                + "1.6f.toInt():${1.6f.toInt()} \n1.6f.roundToInt():${1.6f.roundToInt()}"
                + "floor(1.4f).toInt():${Math.floor(1.4f.toDouble()).toFloat().toInt()}"
                + " \nround(1.4f).toInt():${Math.rint(1.4f.toDouble()).toFloat().toInt()}"
                + "\nceil(1.4f).toInt():${Math.ceil(1.4f.toDouble()).toFloat().toInt()}"
                + "floor(1.6f).toInt():${Math.floor(1.6f.toDouble()).toFloat().toInt()}"
                + " \nround(1.6f).toInt():${Math.rint(1.6f.toDouble()).toFloat().toInt()}"
                + "\nceil(1.6f).toInt():${Math.ceil(1.6f.toDouble()).toFloat().toInt()}")
    }

    fun updateDots() {
        if (dotItemCount > 1 ) {
            visibility = View.VISIBLE
            // Positive means there are extra children and negative means some are missing; for
            // example, 5 children and a count of 3 give 2, so two views are removed.
            val countOffset = childCount - dotItemCount
            AppUtils.logD(msg = "ensureChildCount countOffset:${countOffset}")
            when {
                countOffset > 0 -> 0 until countOffset
                countOffset < 0 -> 0 until countOffset.absoluteValue
                else -> null
            }?.forEach {
                AppUtils.logD(msg = "ensureChildCount ${if (countOffset > 0) "removeViewAt" else "addView"}:${it}")
                if (countOffset > 0) {
                    // Removes from the end, so the remaining dots keep their positions.
                    removeViewAt(childCount - 1)
                } else {
                    val v = View(context)
                    // Starts as a square; only the selected dot is widened in the loop below.
                    v.layoutParams = ViewGroup.MarginLayoutParams(dotSize, dotSize).apply {
                        rightMargin = dotSpacing
                    }
                    // Each dot gets its own drawable, so recoloring one later leaves the others
                    // unchanged; a radius of half the size makes a circle, or a pill shape once
                    // the dot is widened.
                    GradientDrawable().apply {
                        setColor(dotColor)
                        cornerRadius = dotSize / 2f
                    }.let {
                        v.background = it
                    }
                    addView(v)
                }
            }
            // makeSelectedIndicator
            val ensureSelectedIndex = when {
                // For example, a selectedIndex of 4 with 3 children falls back to 0.
                selectedIndex in 0 until childCount -> selectedIndex
                else -> 0
            }
            AppUtils.logD(msg = "ensureSelectedIndicator selectedIndex:${ensureSelectedIndex}")
            (0 until childCount).forEach { propertyIndex ->
                getChildAt(propertyIndex)?.let { indicatorProperty ->
                    val indicatorDrawable = indicatorProperty.background
                    // Every dot is recolored, not only the selected one, so the previously
                    // selected dot returns to dotColor.
                    if (indicatorDrawable is GradientDrawable) {
                        if (ensureSelectedIndex == propertyIndex) {
                            indicatorDrawable.setColor(selectedColor)
                        } else {
                            indicatorDrawable.setColor(dotColor)
                        }
                        indicatorProperty.background = indicatorDrawable
                    }
                    val indicatorPropertyParams = indicatorProperty.layoutParams
                    if (indicatorPropertyParams is ViewGroup.MarginLayoutParams) {
                        if (ensureSelectedIndex == propertyIndex) {
                            // toInt truncates; for example, 10 × 1.55 = 15.5 gives a width of 15.
                            indicatorPropertyParams.width = (dotSize * widthFactor).toInt()
                        } else {
                            indicatorPropertyParams.width = dotSize
                        }
                        // Assigning the params back lets the view lay out again with its new
                        // width.
                        indicatorProperty.layoutParams = indicatorPropertyParams
                    }
                }
            }
        } else {
            // The view is made visible again when a later count is above 1.
            visibility = View.INVISIBLE
        }
    }

    fun setDotItemCount(count: Int) {
        // A count of zero or less is ignored and the previous count is kept, but the dots are
        // still refreshed.
        if (count > 0) dotItemCount = count
        updateDots()
    }
}
