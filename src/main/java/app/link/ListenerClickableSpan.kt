/*
 * A colored clickable span that passes each click to an optional listener and does nothing when
 * the listener is null.
 */
package app.link

import android.content.Context
import android.view.View
import com.sylato.rmt.ui.common.ColorClickableSpan

class ListenerClickableSpan(private val listener: View.OnClickListener?, context: Context, color: Int) :
        ColorClickableSpan(context, color) {

    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }
}
