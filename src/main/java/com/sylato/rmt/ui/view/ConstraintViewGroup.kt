/*
 * Acts as a constraint helper that, when its width or height is wrap_content, moves itself after
 * every layout pass to enclose the views it references, widened by its own padding. computedXY
 * finds their bounding box, and updatePostLayout applies that box only to the wrapped dimensions.
 * Visibility and elevation changes, and a visibility declared in XML once the helper is attached,
 * are passed on through applyLayoutFeatures.
 */
package com.sylato.rmt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import com.szpmc.rmt.R

class ConstraintViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintHelper(context, attrs, defStyleAttr) {
    /**
     * 计算给定ViewGroup的边框坐标
     */
    private fun computedXY() {
        // Leaves the last bounds unchanged when the helper is not inside a ConstraintLayout or
        // references no views. Starting from the first view, each edge grows outward: views at
        // (10,20,110,70) and (50,0,200,40) give left 10, top 0, right 200, bottom 70.
        val layout = parent as? ConstraintLayout ?: return

        val views = getViews(layout)
        if (views.isEmpty()) return
        var left = views[0].left
        var top = views[0].top
        var right = views[0].right
        var bottom = views[0].bottom
        for (i in 0 until mCount) {
            val tmp = views[i]
            if (left > tmp.left) {
                left = tmp.left
            }
            if (top > tmp.top) {
                top = tmp.top
            }
            if (right < tmp.right) {
                right = tmp.right
            }
            if (bottom < tmp.bottom) {
                bottom = tmp.bottom
            }
        }
        mComputedMaxX = right.toFloat()
        mComputedMaxY = bottom.toFloat()
        mComputedMinX = left.toFloat()
        mComputedMinY = top.toFloat()
    }

    /**
     * Bounds from the last computedXY call, in the parent's pixel coordinates; they stay 0 until a
     * wrapped layout pass runs.
     */
    var mComputedMinX = 0f

    var mComputedMinY = 0f

    var mComputedMaxX = 0f

    var mComputedMaxY = 0f

    private var mApplyVisibilityOnAttach = false

    @SuppressLint("CustomViewStyleable")
    override fun init(attrs: AttributeSet?) {
        super.init(attrs)
        mUseViewMeasure = true
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.ConstraintLayout_Layout
            )
            val n = typedArray.indexCount
            for (i in 0 until n) {
                // visibility attribute index
                if (typedArray.getIndex(i) == 6) {
                    // Only records that visibility was declared; onAttachedToWindow applies it
                    // once the helper is attached.
                    mApplyVisibilityOnAttach = true
                    break
                }
            }
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mApplyVisibilityOnAttach) {
            applyLayoutFeatures()
        }
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        applyLayoutFeatures()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        applyLayoutFeatures()
    }

    private var isWidthWrapContent = false

    private var isHeightWrapContent = false

    /**
     * 布局刷新时，根据是否需要自适应内部视图的宽高，重新定位布局的位置
     */
    override fun updatePostLayout(container: ConstraintLayout) {
        super.updatePostLayout(container)
        val layoutParams = layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Recomputed on every layout pass, so changing the layout params at runtime switches the
        // behaviour.
        isWidthWrapContent = layoutParams.width == ConstraintLayout.LayoutParams.WRAP_CONTENT
        isHeightWrapContent = layoutParams.height == ConstraintLayout.LayoutParams.WRAP_CONTENT

        // With neither dimension wrapped, the helper keeps the bounds given by its constraints.
        if (!isWidthWrapContent && !isHeightWrapContent) return

        computedXY()

        // Each wrapped side extends the box outward by the matching padding, so a box left of 10
        // with paddingLeft 8 gives 2; unwrapped sides keep their current edges.
        val left = if (isWidthWrapContent) mComputedMinX.toInt() - paddingLeft else left
        val top = if (isHeightWrapContent) mComputedMinY.toInt() - paddingTop else top
        val right = if (isWidthWrapContent) mComputedMaxX.toInt() + paddingRight else right
        val bottom = if (isHeightWrapContent) mComputedMaxY.toInt() + paddingBottom else bottom
        layout(left, top, right, bottom)
    }
}
