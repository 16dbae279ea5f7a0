/*
 * Draws a blurred, downscaled copy of another bound view and covers it with an overlay color. On
 * each draw, onDraw renders the bound view into a bitmap shrunk by the compression ratio. doBlur
 * then runs the RenderScript intrinsic blur from that bitmap into a second bitmap of the same
 * size, and the result is scaled back up and shifted to where the bound view sits. A draw listener
 * on the bound view invalidates this view so the blur follows it. unbindBlurredView destroys the
 * RenderScript context and bindBlurredView recreates it, so the allocations and canvas are rebuilt
 * after each rebind.
 */
package com.sylato.rmt.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.szpmc.rmt.R

open class BlurringView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    companion object {
        const val MIN_BLUR_RADIUS = 1.0

        const val MAX_BLUR_RADIUS = 25.0

        const val DEFAULT_BLUR_RADIUS = 25

        /**
         * Each side of the captured bitmap is the bound view's side divided by this, so a 400x300
         * view gives a 100x75 bitmap.
         */
        const val DEFAULT_COMPRESSION_RATIO = 4

        val DEFAULT_OVERLAY_COLOR = Color.parseColor("#7F000000")
    }

    /**
     * Set by setCompressionRatio so that ensureBlurringCanvas rebuilds the scaled canvas and its
     * allocations for the new ratio.
     */
    private var isCompressionRatioChanged = false

    private var mBlurredView: View? = null

    /**
     * Full, unscaled size of the bound view when the canvas was last built; a change in either
     * forces a rebuild.
     */
    private var mBlurredViewWidth: Int = 0

    private var mBlurredViewHeight: Int = 0
    private var mBlurredViewCanvas: Canvas? = null

    private var mRenderScript: RenderScript

    private var mBlurScript: ScriptIntrinsicBlur
    /**
     * Kept so the radius can be applied again to a newly created blur script on rebind.
     */
    private var mBlurRadius: Float = DEFAULT_BLUR_RADIUS.toFloat()
    private var isRenderScriptDestroyed = false
    /**
     * Null until ensureBlurringCanvas creates it; while null, doBlur skips that half of its work.
     */
    private var mBlurInput: Allocation? = null
    private var mBlurOutput: Allocation? = null

    private var mBlurScriptInputBitmap: Bitmap? = null
    private var mBlurScriptOutputBitmap: Bitmap? = null

    private var mCompressionRatio: Int = 0
    private var mOverlayColor: Int = 0

    /**
     * Runs on every draw pass of the bound view's tree and invalidates this view, so the blur is
     * redrawn after the content beneath it changes.
     */
    private val mBlurredViewOnLayoutChangeListener = ViewTreeObserver.OnDrawListener {
        invalidate()
    }

    init {
        // The script must exist before the setters below run, because setBlurRadius calls
        // setRadius on it; attributes are read by position 0, 1 and 2 in the styleable.
        mRenderScript = RenderScript.create(context)
        mBlurScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript))
        context.obtainStyledAttributes(attrs, R.styleable.BlurringView).also {
            setBlurRadius(it.getInt(0, DEFAULT_BLUR_RADIUS).toFloat())
            setCompressionRatio(it.getInt(1, DEFAULT_COMPRESSION_RATIO))
            setOverlayColor(it.getColor(2, DEFAULT_OVERLAY_COLOR))
            it.recycle()
        }
    }


    /**
     * 执行高斯模糊
     */
    private fun doBlur() {
        // Copies the captured bitmap into the input allocation, blurs it into the output
        // allocation and copies that into the output bitmap; if an allocation is missing, the
        // output bitmap keeps its previous contents.
        mBlurInput?.apply {
            copyFrom(mBlurScriptInputBitmap)
            mBlurScript.setInput(this)
        }
        mBlurOutput?.apply {
            mBlurScript.forEach(this)
            copyTo(mBlurScriptOutputBitmap)
        }
    }

    private fun ensureBlurScriptInputBitmap(scaledWidth: Int, scaledHeight: Int): Bitmap? {
        // Reuses the bitmap while its size matches. If creation throws, for example when the bound
        // view is narrower than the ratio so 3 / 4 gives a width of 0, the previous bitmap,
        // possibly null or of another size, is returned.
        if (mBlurScriptInputBitmap == null || mBlurScriptInputBitmap?.width != scaledWidth ||
            mBlurScriptInputBitmap?.height != scaledHeight
        ) runCatching {
            mBlurScriptInputBitmap =
                Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        }
        return mBlurScriptInputBitmap
    }

    private fun ensureBlurScriptOutputBitmap(scaledWidth: Int, scaledHeight: Int): Bitmap? {
        // Same reuse and failure rules as the input bitmap; this one receives the blur result and
        // is what onDraw paints.
        if (mBlurScriptOutputBitmap == null || mBlurScriptOutputBitmap?.width != scaledWidth ||
            mBlurScriptOutputBitmap?.height != scaledHeight
        ) runCatching {
            mBlurScriptOutputBitmap =
                Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        }
        return mBlurScriptOutputBitmap
    }

    private fun ensureBlurringCanvas(
        inputBitmap: Bitmap,
        width: Int,
        height: Int
    ): Canvas? {
        var blurCanvas: Canvas? = null
        // Rebuilds when there is no canvas yet, the ratio changed, or the bound view's full size
        // changed; otherwise the cached canvas is returned.
        if (mBlurredViewCanvas == null || isCompressionRatioChanged || mBlurredViewWidth != width || mBlurredViewHeight != height) {
            mBlurredViewWidth = width
            mBlurredViewHeight = height
            runCatching {
                // The output allocation is created with the input's type only if the input
                // allocation was created, so both share the scaled size.
                Allocation.createFromBitmap(
                    mRenderScript,
                    inputBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    1
                )?.also { mBlurInput = it }
            }.getOrNull()?.also { input ->
                runCatching {
                    Allocation.createTyped(mRenderScript, input.type)?.let { mBlurOutput = it }
                }
            }

            blurCanvas = Canvas(inputBitmap).apply {
                mBlurredViewCanvas = this
                // Shrinks all drawing by the ratio, so drawing the full-size view fills the small
                // bitmap: at ratio 4 a 400 px wide view lands in 100 px.
                scale(
                    1 / mCompressionRatio.toFloat(),
                    1 / mCompressionRatio.toFloat()
                )
            }
        }
        return blurCanvas ?: mBlurredViewCanvas
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mBlurredView != null) {
            // Integer division drops up to ratio minus one pixels: a 403 px view at ratio 4 gives
            // 100 px, which scales back to 400 px.
            val scaledWidth: Int = mBlurredView!!.width / mCompressionRatio
            val scaledHeight: Int = mBlurredView!!.height / mCompressionRatio
            var dx = 0f
            var dy = 0f
            val bitmap = ensureBlurScriptInputBitmap(scaledWidth, scaledHeight)

            // 1: Capture blurredView to a bitmap.
            if (bitmap != null) {
                mBlurredView!!.apply {
                    // The bitmap is reused across frames, so it is cleared first: to the bound
                    // view's solid background color when it has one, and to transparent otherwise.
                    if (background is ColorDrawable) {
                        bitmap.eraseColor((background as ColorDrawable).color)
                    } else {
                        bitmap.eraseColor(Color.TRANSPARENT)
                    }

                    val outputBitmap = ensureBlurScriptOutputBitmap(scaledWidth, scaledHeight)
                    outputBitmap?.let {
                        ensureBlurringCanvas(bitmap, width, height)?.apply {
                            // Offset between the two views in their parent's coordinates, so the
                            // blurred image lines up with the bound view lying under this one.
                            dx = mBlurredView!!.x - this@BlurringView.x
                            dy = mBlurredView!!.y - this@BlurringView.y
                            draw(this)
                            // 2: Blur the bitmap.
                            doBlur()
                            // 3: Draw the output bitmap to canvas.
                            canvas.save()
                            // 由于采样压缩导致的视图移动进行位移补偿
                            canvas.translate(dx, dy)
                            // Translating before scaling keeps dx and dy in full-size pixels while
                            // the bitmap is enlarged by the ratio back to the bound view's size.
                            canvas.scale(
                                mCompressionRatio.toFloat(),
                                mCompressionRatio.toFloat()
                            )

                            canvas.drawBitmap(it, 0f, 0f, null)
                            canvas.restore()
                        }
                    }
                }
            }
            // Drawn whenever a view is bound, even when capture or blur did not happen this frame.
            canvas.drawColor(mOverlayColor)
        }
    }

    /**
     * 绑定须要模糊的视图，当前模糊视图须要置于被模糊视图上方，
     * 同时可绘制区域调整到与被模糊的视图一致,
     * 可参考使用BlurringView(DecoratoView)：
     * activity.setContentView
     * val blurView = BlurringView(this);
     * val decorView findViewById<ViewGroup>(android.R.id.content);
     * blurView.layoutParams = decorView.layoutParams
     * decorView.addView(blurView)
     * blurView.bindBlurredView(view)
     */
    fun bindBlurredView(blurredView: View) {
        // Binding this view to itself is ignored, since capturing it would draw the view into
        // itself. A destroyed RenderScript context is recreated and the stored radius is applied
        // again.
        blurredView.takeIf { it != this }?.let { view ->
            if (isRenderScriptDestroyed) {
                mRenderScript = RenderScript.create(context)
                mBlurScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript))
                mBlurScript.setRadius(mBlurRadius)
                isRenderScriptDestroyed = false
            }
            mBlurredView = view
            view.viewTreeObserver.addOnDrawListener(mBlurredViewOnLayoutChangeListener)
        }
    }

    fun setBlurRadius(@FloatRange(from = MIN_BLUR_RADIUS, to = MAX_BLUR_RADIUS) radius: Float) {
        // If setRadius throws, the exception is swallowed and the stored radius and drawing stay
        // as they were.
        try {
            mBlurScript.setRadius(radius)
            mBlurRadius = radius
            invalidate()
        } catch (e: Exception) {
        }
    }

    fun setCompressionRatio(ratio: Int) {
        // Ratios of zero or below are ignored, which keeps the divisions in onDraw and
        // ensureBlurringCanvas valid; setting the same ratio again causes no redraw.
        ratio.takeIf { it > 0 && it != mCompressionRatio }?.let {
            mCompressionRatio = it
            isCompressionRatioChanged = true
            invalidate()
        }
    }

    fun setOverlayColor(@ColorInt color: Int, newAlpha: Float = 1f) {
        // newAlpha scales the color's own alpha: an alpha of 127 with newAlpha 0.5 gives 63.
        mOverlayColor = Color.argb(
            (Color.alpha(color) * newAlpha).toInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        invalidate()
    }

    /**
     * 解绑须要模糊的视图
     */
    fun unbindBlurredView() {
        mBlurredView?.let {
            it.viewTreeObserver.removeOnDrawListener(mBlurredViewOnLayoutChangeListener)
            mBlurredView = null
        }
        // Also destroys the RenderScript context; binding again creates a new one.
        mRenderScript.destroy()
        // The allocations and canvas belonged to the destroyed context, so they are dropped and
        // rebuilt on the first draw after binding again; the bitmaps are kept.
        mBlurInput = null
        mBlurOutput = null
        mBlurredViewCanvas = null
        isRenderScriptDestroyed = true
    }

}
