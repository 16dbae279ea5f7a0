/*
 * A clickable span for a reply author's name. A click posts ACT_ITEM_COMMENT_AUTHOR_TEXT_CLICK to
 * the given receiver with the reply's uid. The span draws in the reply author color.
 */
package app.mine.event

import app.event.postEvent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.PersonalActContentModel

class ReplyAuthorSpan(
    private val receiverUiIdentity: String,
    private val replyModel: PersonalActContentModel
) : ClickableSpan() {

    private val context = RmtApplication.instance.applicationContext
    /**
     * The color is resolved once, from the application context, when the span is created.
     */
    private val textColor = context.getColor(R.color.reply_author_text_color)

    override fun onClick(widget: View) {
        postEvent(
            receiverUiIdentity,
            PersonalActEvent.ACT_ITEM_COMMENT_AUTHOR_TEXT_CLICK,
            Bundle(1).apply {
                putString("s_uid_key", replyModel.uid)
            }
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // This sets only the color and does not call the default implementation, so the usual link
        // underline is not drawn.
        ds.color = textColor
    }
}
