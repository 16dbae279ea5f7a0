/*
 * Lays out up to a maximum number of image cells in a grid inside a ViewGroup, sizing every cell
 * from the image count and from the first image's pixel size. setAdapter creates the view holders,
 * adds their views as children in position order, chooses the rows and columns, and flags the
 * holders for binding. onMeasure asks the strategy factory for a measurement strategy, turns its
 * cell width and height into the view's total height, and measures each child at exactly that cell
 * size. onLayout then places the cells row by row and binds the holders on the first layout after
 * each setAdapter call, so setAdapter must run before measure and layout can show anything.
 */
package com.sylato.rmt.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import app.log2.AppUtils

import com.sylato.rmt.RmtApplication

import app.main.core.util.StatusBarUtils as ScreenUtil

/** Number of images of the adapter. */
private val NineGridView.Adapter.itemCount: Int get() = getItemCount()

/**
 * 类似微信朋友圈图片不多余的一块区域自适应布局
 */

class NineGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ViewGroup(context, attrs, defStyleAttr) {

    // Supplies the cell views, binds them, reports the image count and gives each image's pixel
    // size; this view only reads the size at position 0.
    abstract class Adapter {
        abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder

        abstract fun onBindViewHolder(viewHolder: ViewHolder, position: Int)

        abstract fun getItemCount(): Int

        /**
         * Returns the image width to the given position.
         */
        abstract fun getImageWidth(position: Int): Int

        /**
         * Returns the image height to the given position.
         */
        abstract fun getImageHeight(position: Int): Int

    }

    // Wraps the child view that becomes one grid cell.
    abstract class ViewHolder(val itemView: View)

    // Single-image strategies keep the spacing passed at construction, while the multi-image
    // branch reads the current gridSpacing on each call.
    class ImgMeasureStrategyFactory(context: Context = RmtApplication.getInstance(), gridSpacing: Int) {
        var gridSpacing = gridSpacing
        private val mMeasureStrategyMap = mapOf(
                KEY_SQUARE_IMG to SquareImgMeasurement(gridSpacing),
                KEY_HORIZONTAL_LONG_IMG to HorizontalLongImgMeasurement(gridSpacing),
                KEY_VERTICAL_LONG_IMG to VerticalLongImgMeasurement(gridSpacing),
                KEY_VERTICAL_IMG to VerticalImgMeasurement(gridSpacing),
                KEY_HORIZONTAL_IMG to HorizontalImgMeasurement(gridSpacing),
                KEY_MULTI_IMG to MultiImgMeasurement(gridSpacing)
        )

        /**
         * Returns a strategy depending on [adapter].
         */
        internal fun getMeasureStrategyByAdapter(adapter: Adapter, imageWidth: Int, imageHeight: Int): IMeasureStrategy? {
            // Order matters: long checks run before the plain orientation checks because a long
            // image is also horizontal or vertical. For 300x100, 300-100=200 > 100, so it is a
            // horizontal long image; for 150x100, neither long test passes and it falls to the
            // horizontal image case.
            return if (adapter.itemCount == 1) {
                val key = when {
                    // 正方形
                    imageWidth == imageHeight -> {
                        KEY_SQUARE_IMG
                    }
                    // 横向长图
                    isHorizontalLongImg(imageWidth, imageHeight) -> {
                        KEY_HORIZONTAL_LONG_IMG
                    }
                    // 纵向长图
                    isVerticalLongImg(imageWidth, imageHeight) -> {
                        KEY_VERTICAL_LONG_IMG
                    }
                    // 竖图
                    isVerticalImg(imageWidth, imageHeight) -> {
                        KEY_VERTICAL_IMG
                    }
                    // 横图
                    isHorizontalImg(imageWidth, imageHeight) -> {
                        KEY_HORIZONTAL_IMG
                    }
                    else -> ""
                }
                // A key missing from the map yields null, and onMeasure then leaves the cell size
                // unchanged.
                mMeasureStrategyMap[key]
            } else { // 多图
                // Built fresh on every call, so it uses the spacing last set through
                // setGridSpacing.
                MultiImgMeasurement(gridSpacing)
            }
        }

        companion object {
            private const val KEY_SQUARE_IMG = "SquareImgMeasurement" // 正方形
            private const val KEY_HORIZONTAL_LONG_IMG = "HorizontalLongImgMeasurement" // 横向长图
            private const val KEY_VERTICAL_LONG_IMG = "VerticalLongImgMeasurement" // 纵向长图
            private const val KEY_VERTICAL_IMG = "VerticalImgMeasurement" // 竖图
            private const val KEY_HORIZONTAL_IMG = "HorizontalImgMeasurement" // 横图
            private const val KEY_MULTI_IMG = "MultiImgMeasurement"// 多图
        }
    }

    // The square cell ignores the measured width and takes 126/360 of the screen width; on a 1080
    // px screen that is 1080 * 0.35 = 378 px per side.
    class SquareImgMeasurement(gridSpacing: Int) : MultiImgMeasurement(gridSpacing) {

        override fun getGridWidth(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            return screenWidth * DESIGN_IMG_WIDTH_RATIO
        }

        override fun getGridHeight(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            return getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight)
        }

        companion object {
            private const val DESIGN_IMG_WIDTH = 126.0f
            private const val DESIGN_IMG_WIDTH_RATIO = DESIGN_IMG_WIDTH / 360
        }
    }

    // Uses two base cells of width and scales the height by the aspect ratio, never going below
    // one base cell. With base 200 and a 300x200 image, the width is 400 and the height is
    // 400*200/300 ≈ 266.7, truncated to 266 by onMeasure.
    class HorizontalImgMeasurement(gridSpacing: Int) : MultiImgMeasurement(gridSpacing) {
        override fun getGridWidth(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            val width = super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight) * 2
            return width
        }

        override fun getGridHeight(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            val gridWidth = super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight)
            val height = gridWidth * 2.0f * imageHeight / imageWidth
            return if (height >= gridWidth) height else gridWidth
        }
    }

    // Mirrors the horizontal case: the height is two base cells and the width is scaled by the
    // aspect ratio, with one base cell as the minimum. A 200x300 image with base 200 gives a width
    // of about 266.7 and a height of 400.
    class VerticalImgMeasurement(gridSpacing: Int) : MultiImgMeasurement(gridSpacing) {
        override fun getGridWidth(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            val gridWidth = super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight)
            val width = gridWidth * 2.0f * imageWidth / imageHeight
            return if (width >= gridWidth) width else gridWidth
        }

        override fun getGridHeight(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            val width = super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight) * 2
            return width
        }
    }

    // One base cell wide and two base cells tall.
    class VerticalLongImgMeasurement(gridSpacing: Int) : MultiImgMeasurement(gridSpacing) {
        override fun getGridWidth(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            return super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight)
        }

        override fun getGridHeight(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            val height = super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight) * 2
            return height
        }
    }

    // Two base cells wide and one base cell tall.
    class HorizontalLongImgMeasurement(gridSpacing: Int) : MultiImgMeasurement(gridSpacing) {
        override fun getGridWidth(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            return super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight) * 2
        }

        override fun getGridHeight(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            return super.getGridWidth(measureWidth, measureHeight, imageWidth, imageHeight)
        }
    }

    // The base cell is one third of the width left after two spacing gaps. For an available width
    // of 606 and spacing 3, (606 - 6) / 3 = 200.
    open class MultiImgMeasurement(val gridSpacing: Int) : BaseMeasureStrategy() {
        override fun getGridWidth(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            return (measureWidth - gridSpacing * 2) / 3f
        }

        override fun getGridHeight(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float {
            return (measureWidth - gridSpacing * 2) / 3f
        }
    }

    // Screen sizes are read once, when the strategy is created, from the application instance.
    abstract class BaseMeasureStrategy(context: Context = RmtApplication.getInstance()) : IMeasureStrategy {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val screenHeight = ScreenUtil.getScreenHeight(context)
    }

    // Receives the width without padding, plus the measured height; onMeasure truncates the Float
    // results to Int.
    interface IMeasureStrategy {
        fun getGridWidth(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float
        fun getGridHeight(measureWidth: Int, measureHeight: Int, imageWidth: Int, imageHeight: Int): Float
    }


    // When the adapter count is above this value, setAdapter and onLayout treat the count as zero
    // and show nothing.
    var maxSize: Int
        get() = mMaxImageSize
        set(maxSize) {
            mMaxImageSize = maxSize
        }

    private var mGridHeight: Int = 0
    private var mGridWidth: Int = 0
    private var mColumnCount: Int = 0       // 列数
    private var mRowCount: Int = 0          // 行数
    private var mMaxImageSize = MAX_IMAGE_SIZE
    private var mGridSpacing = DEFAULT_GRID_SPACING
    private var mAdapter: Adapter? = null
    // Set by setAdapter and cleared at the end of onLayout, so onBindViewHolder runs only on the
    // first layout after each adapter change.
    private var isNeedBindViewHolder: Boolean = false
    // Index in this list equals adapter position and child index.
    private val mViewHolderList = mutableListOf<ViewHolder>()
    // Starts with the default spacing; setGridSpacing keeps it in sync.
    private val mImgMeasureStrategyFactory: ImgMeasureStrategyFactory = ImgMeasureStrategyFactory(
            gridSpacing = mGridSpacing
    )

    // Changes only stored values and does not request a layout, so the new spacing is used from
    // the next measure pass.
    fun setGridSpacing(spacing: Int) {
        mGridSpacing = spacing
        mImgMeasureStrategyFactory.gridSpacing = spacing
    }

    @SuppressLint("LongLogTag")
    fun setAdapter(adapter: Adapter) {
        // Replacing an adapter drops every child view and cached holder before the new adapter's
        // views are created.
        if (mAdapter != null) {
            removeAllViews()
            mViewHolderList.clear()
        }
        mAdapter = adapter
        // 超过最大数量时不显示
        val imageSize = adapter.itemCount.takeIf { it <= mMaxImageSize } ?: DEFAULT_VALUE
        if (imageSize == 0) {
            return
        }
        // Four images form a 2x2 grid; any other count uses 3 columns with rows rounded up, so 5
        // images give 2 rows and 9 give 3.
        if (imageSize == 4) {
            mRowCount = 2
            mColumnCount = 2
        } else {
            mRowCount = imageSize / 3 + if (imageSize % 3 == 0) 0 else 1
            mColumnCount = 3
        }

        if (mViewHolderList.isEmpty()) {
            // Creating holders in ascending order appends each one at the index equal to its
            // position, so children and holders stay aligned.
            for (position in 0 until imageSize) {
                val viewHolder = getViewHolderList(position) ?: return
                viewHolder.let { addView(it.itemView, generateDefaultLayoutParams()) }
            }
        } else {
            // 如果 imageSize 小于 ViewHolder Size, 则移除未使用到的 ViewHolder
            val viewHolderSize = mViewHolderList.size
            if (viewHolderSize > imageSize) {
                removeViews(imageSize, viewHolderSize - imageSize)
            } else if (viewHolderSize < imageSize) {
                for (position in viewHolderSize until imageSize) {
                    val viewHolder = getViewHolderList(position) ?: return
                    viewHolder.let { addView(it.itemView, generateDefaultLayoutParams()) }
                }
            }
        }
        // The binding itself is deferred to onLayout, after the cells have their final bounds.
        isNeedBindViewHolder = true
        requestLayout()
    }

    // Returns null for any position without a holder, including when no adapter has been set.
    fun findViewHolderByPosition(position: Int): ViewHolder? {
        return mViewHolderList.getOrNull(position)
    }

    // Returns the cached holder, or asks the adapter for a new one and appends it; the append
    // lands at the right index only because callers ask for position == current size.
    private fun getViewHolderList(position: Int): ViewHolder? {
        return if (position in 0..mViewHolderList.lastIndex) {
            mViewHolderList[position]
        } else {
            if (mAdapter == null) {
                return null
            }
            val viewHolder = mAdapter!!.onCreateViewHolder(context, this)
            mViewHolderList.add(viewHolder)
            viewHolder
        }
    }

    // The width comes from the measure spec. The height is replaced by the grid height whenever a
    // strategy is found; otherwise the spec's default height is kept.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppUtils.logD(message = NineGridView::class.java.simpleName + " onMeasure")
        var measureWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        var measureHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        val avilableWidth = measureWidth - paddingLeft - paddingRight

        mAdapter?.let { adapter ->
            if (adapter.itemCount != 0) {
                // Only the first image decides the strategy, even when there are several images.
                val imageWidth = adapter.getImageWidth(0)
                val imageHeight = adapter.getImageHeight(0)
                val measureStrategy = mImgMeasureStrategyFactory.getMeasureStrategyByAdapter(adapter, imageWidth, imageHeight)
                measureStrategy?.let { _measureStrategy ->
                    mGridWidth = _measureStrategy.getGridWidth(avilableWidth, measureHeight, imageWidth, imageHeight).toInt()
                    mGridHeight = _measureStrategy.getGridHeight(avilableWidth, measureHeight, imageWidth, imageHeight).toInt()
                    // For example, with 2 rows, 200 px cells, spacing 3 and no padding: 2*200 +
                    // 1*3 = 403.
                    measureHeight = paddingTop + mGridHeight * mRowCount + (mRowCount - 1) * mGridSpacing + paddingBottom
                }
            }
        }

        setMeasuredDimension(measureWidth, measureHeight)

        // Each child gets exactly the cell size; before any strategy has run, the cell sizes are
        // still 0.
        if (childCount > 0) {
            for (i in 0 until childCount) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mGridHeight, MeasureSpec.EXACTLY))
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        AppUtils.logD(message = NineGridView::class.java.simpleName + " onLayout")
        // Applies the same over-limit rule as setAdapter, so layout never indexes past the holders
        // created there.
        val imageSize: Int = mAdapter?.itemCount?.takeIf { it <= mMaxImageSize }
                ?: DEFAULT_VALUE
        if (imageSize == 0) {
            return
        }
        // 重新布局和重新绑定数据
        if (imageSize > 0) {
            for (i in 0 until imageSize) {
                val viewHolder = mViewHolderList[i]

                // Cells fill row by row. Index 4 with 3 columns sits at row 1, column 1, with left
                // = 1*(200+3) + paddingLeft = 203 + paddingLeft.
                val row = i / mColumnCount
                val column = i % mColumnCount
                val cellLeft = column * (mGridWidth + mGridSpacing) + paddingLeft
                val cellTop = row * (mGridHeight + mGridSpacing) + paddingTop
                val cellRight = cellLeft + mGridWidth
                val cellBottom = cellTop + mGridHeight
                viewHolder.itemView.layout(cellLeft, cellTop, cellRight, cellBottom)

                // bindViewHolder
                if (isNeedBindViewHolder) {
                    AppUtils.logD(message = NineGridView::class.java.simpleName + " bindViewHolder")

                    mAdapter?.onBindViewHolder(viewHolder, i)
                }
            }
        }
        // Cleared after all cells are bound, so later layouts only reposition the cells.
        isNeedBindViewHolder = false
    }

    companion object {
        private const val MAX_IMAGE_SIZE = 9
        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_GRID_SPACING = 3
        const val LARGEST_PIC_FACTOR = 0.5f
        const val LARGEST_PORTRAIT_PIC_MIN_WH_RATIO = LARGEST_PIC_FACTOR // 竖图的极限宽高比
        const val LARGEST_LANDSCAPE_PIC_MAX_WH_RATIO = 4.5f // 横图的极限宽高比

        /**
         * 横图，长小于短
         */
        fun isHorizontalImg(imageWidth: Int, imageHeight: Int): Boolean {
            // The comparison is strict, so a square image is neither horizontal nor vertical.
            return imageHeight < imageWidth
        }

        /**
         * 竖图，长大于短
         */
        fun isVerticalImg(imageWidth: Int, imageHeight: Int): Boolean {
            // Strict as well; equal sides do not count.
            return imageHeight > imageWidth
        }

        /**
         * 竖长图, 长大于短，一屏内可以完整高度显示, 暂定义为高大于宽两倍
         */
        fun isVerticalLongImg(imageWidth: Int, imageHeight: Int): Boolean {
            // h - w > w means h > 2w. A 100x250 image passes (150 > 100), while 100x200 fails (100
            // > 100 is false) and counts as a plain vertical image.
            return imageHeight - imageWidth > imageWidth; // 高宽 > 宽 * 2
        }

        /**
         * 横长图，长小于短，一屏内可以完整宽度显示, 暂定义为宽高大于高两倍
         */
        fun isHorizontalLongImg(imageWidth: Int, imageHeight: Int): Boolean {
            // Same rule turned sideways: the width must exceed twice the height, so 200x100 is
            // only a plain horizontal image.
            return imageWidth - imageHeight > imageHeight; // 宽高 > 高 * 2
        }
    }

}
