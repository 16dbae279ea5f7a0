/*
 * Shows centered toasts whose view is an inflated layout with an icon and a message. The fail and
 * network-fail helpers only choose a preset icon and string, then pass them to showToast, which
 * does all the inflation.
 */
package com.sylato.rmt.ui.common

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ToastLayoutBinding

/**
 *公共类型的toast
 */
class ToastCustom {
    companion object {

        @JvmOverloads
        fun showFailToast(context: Context?, duration: Int = Toast.LENGTH_SHORT) {
            showToast(
                context,
                R.mipmap.ic_fail,
                context?.getString(R.string.toast_fail),
                duration
            )
        }

        @JvmOverloads
        fun showNetWorkFailToast(context: Context?, duration: Int = Toast.LENGTH_SHORT) {
            showToast(
                context,
                R.mipmap.ic_network_fail,
                context?.getString(R.string.toast_network_fail),
                duration
            )
        }

        /**
         *通用的自定义toast，也可以自定义图标和文字
        **/
        @JvmOverloads
        fun showToast(
            context: Context?,
            @DrawableRes resIcon: Int = R.mipmap.ic_fail,
            message: String? = "",
            duration: Int = Toast.LENGTH_SHORT
        ) {
            // A null context shows nothing. In that case the failure helpers also pass a null
            // message, which is then never used.
            context?.let {
                val customToastView =
                    ToastLayoutBinding.inflate(
                        LayoutInflater.from(context), null, false
                    )
                customToastView.toastIcon.setImageResource(resIcon)
                customToastView.toastMessage.text = message
                // The toast uses the custom view in place of its standard text layout, centered
                // with zero offset.
                val toast = Toast(context)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.view = customToastView.root
                toast.duration = duration
                toast.show()
            }
        }
    }
}
