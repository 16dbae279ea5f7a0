package app.toast

import android.content.Context

import androidx.annotation.StringRes

object ToastFactory {
    /**
     * 创建一个ToastBuilder,并设置内容
     * @param context 上下文
     * @param messageRes 消息资源id
     * @param duration 时长 一般使用[Toast.LENGTH_SHORT]和[Toast.LENGTH_LONG]
     */
    @JvmStatic
    fun makeText(context: Context?, @StringRes messageRes: Int, duration: Int): ToastBuilder {
        // A null context yields a null message and a builder whose show does nothing.
        return createToast(context, context?.getString(messageRes), duration)
    }

    /**
     * 创建一个ToastBuilder,并设置消息
     * @param context 上下文
     * @param message 消息
     * @param duration 时长 一般使用[Toast.LENGTH_SHORT]和[Toast.LENGTH_LONG]
     */
    @JvmStatic
    fun createToast(context: Context?, message: CharSequence?, duration: Int): ToastBuilder {
        // Message and duration are set after construction, so the builder's defaults apply to
        // everything else.
        return ToastBuilder(context).apply {
            this.message = message
            this.duration = duration
        }
    }
}
