/*
 * Draws an image span centred on its text line. getSize rewrites the font metrics so the line
 * reserves room around the image, and draw translates the canvas to the computed offset before
 * painting the drawable.
 */
package app.mine.interactive

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/**
 * @Function : 图片与文字垂直居中
 */
class VerticalCenteredImageSpan(
    context: Context,
    imageResId: Int,
    verticalAlignment: Int = DynamicDrawableSpan.ALIGN_CENTER
) :
    ImageSpan(context, imageResId, verticalAlignment) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        // Save and restore keep the translation from shifting the text drawn after this span.
        canvas.save()
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt
        // Bottom-aligns the image with the line; kept for any alignment other than baseline or
        // centre.
        var transY = (bottom - drawable.bounds.bottom).toFloat()
        // For centre alignment, with y=100, ascent -30, descent 10 and a 20-high image: (110+70)/2
        // - 10 = 80.
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            //基线对齐
            transY -= fontMetricsInt.descent.toFloat()
        } else if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_CENTER) {
            //居中对齐，
            transY =
                ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.bounds.bottom / 2).toFloat()
        }
        canvas.translate(x, transY)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            //因为ImageSpan本质上是创建一个指定大小的空白矩形，所以当文本操作span(换行，移动光标等)时候，按照文本的高度去计算占位区域
            val fontHeight = fmPaint.bottom - fmPaint.top
            // With a font height of 40 and an image of 30, centerY is 20 and halfDrHeight is 15,
            // so ascent becomes -25 and descent 5.
            val drHeight = rect.bottom - rect.top
            val centerY = fontHeight / 2
            val halfDrHeight = drHeight / 2
            //得到spanHeight的上方部分,以text的中线为分割点
            val spanUpHeight = halfDrHeight - centerY / 2
            //居中对齐=基线对齐-上方部分,font_top和font_asent应基线对齐,所以ascent向上扩展
            fm.ascent = -(halfDrHeight + centerY / 2)
            fm.top = fm.ascent
            fm.bottom = spanUpHeight
            fm.descent = spanUpHeight
        }
        // The reported width is the right edge of the drawable's bounds.
        return rect.right
    }
}
