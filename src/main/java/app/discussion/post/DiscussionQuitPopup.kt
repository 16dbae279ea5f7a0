/*
 * Builds a wrap-content popup holding one tappable text bubble that shows the quit label. All
 * setup happens in the constructor, so the popup is ready to show once built. The bubble's clicks
 * go to a QuitDialogClickListener that is given this popup.
 */
package app.discussion.post

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.szpmc.rmt.R
import com.sylato.rmt.ui.view.SylatoTextView

class DiscussionQuitPopup(@JvmField val activity: Activity, @JvmField val params: Bundle) : PopupWindow(activity) {
    companion object {
        @JvmField
        val DEFAULT_POS = 0
    }

    init {
        val res = activity.resources
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val zTv = SylatoTextView(activity).apply {
            width = res.getDimensionPixelOffset(R.dimen.discussion_post_header_bubble_width)
            height = res.getDimensionPixelOffset(R.dimen.discussion_post_header_bubble_height)
            setPadding(0, 0, 0, 4)

            text = res.getString(R.string.discussion_quit_dialog_quit_btn)
            setTextColor(Color.WHITE)

            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(activity, R.drawable.bg_discussion_post_popup_menu)

            // The dimension is already resolved to pixels, so the pixel unit keeps it from being
            // scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.discussion_post_header_bubble_text_size).toFloat())
            includeFontPadding = false

            setOnClickListener(QuitDialogClickListener(this@DiscussionQuitPopup))
        }
        contentView = zTv

        // A background drawable, together with focus and outside touch, lets a tap outside the
        // bubble dismiss the popup.
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        isOutsideTouchable = true
    }
}
