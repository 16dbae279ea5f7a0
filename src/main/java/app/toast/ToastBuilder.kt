/*
 * Collects the message, duration, gravity, offset and background, then builds and shows a Toast
 * when show is called. The properties are read only inside show, so they must be set beforehand.
 * With a null context no Toast is created, and show does nothing. From Android 11 on, the Toast's
 * own text is used; below that, a custom view is inflated with the chosen background.
 */
package app.toast

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import sylato.support.toast.R
import sylato.support.toast.databinding.ZtVToastBinding

class ToastBuilder(private val context: Context?) {
    /**
     * A null context means no Toast, so every step in show is skipped through the safe call on
     * this field.
     */
    private val toast: Toast? = if (context == null) null else Toast(context)

    /**
     * 消息
     */
    var message: CharSequence? = null

    /**
     * 时长
     */
    var duration: Int = 0

    /**
     * toast背景图资源，仅在Android11以下有效
     */
    @DrawableRes
    var backgroundRes: Int = R.drawable.zt_bg_default_toast

    /**
     * toast对其，默认底部[Gravity.BOTTOM]
     */
    var gravity: Int = Gravity.BOTTOM

    /**
     * 距离对其位置的y轴偏移
     */
    var yOffset: Int =
        context?.resources?.getDimensionPixelOffset(R.dimen.zt_toast_bottom_y_offset) ?: 0

    fun show() {
        toast?.apply {
            val finalMessage = message
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    setText(finalMessage)
                }
                else -> {
                    setView(ZtVToastBinding.inflate(LayoutInflater.from(context), null, false).apply {
                        textSecondary.text = finalMessage
                        textSecondary.background = ContextCompat.getDrawable(textSecondary.context, backgroundRes)
                    }.root)
                }
            }
            setDuration(this@ToastBuilder.duration)
            // The x offset is always 0; only yOffset moves the toast away from the gravity edge.
            setGravity(this@ToastBuilder.gravity, 0, this@ToastBuilder.yOffset)
            show()
        }
    }
}
