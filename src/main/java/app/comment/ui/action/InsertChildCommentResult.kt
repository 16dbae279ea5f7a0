package app.comment.ui.action

import android.os.Bundle
import app.comment.ui.EventType
import app.event.postEvent
import com.sylato.rmt.repository.CommentModel

/**
 * Posts [EventType.InsertChildComment] to the receiver UI, tagging the result with the main comment pk
 * ([specifiedCommentPk], or else the pk of the result's comment).
 */
internal class InsertChildCommentResult(private val receiver: CommentViewContext, private val specifiedCommentPk: String?) : (Bundle) -> Unit {
    /**
     * A given pk wins over the pk of the comment inside the result, which may be absent and leave
     * the key null.
     */
    override fun invoke(result: Bundle) {
        val eventKey = receiver.uiIdentity
        val event = EventType.InsertChildComment
        val commentPk = specifiedCommentPk ?: result.getParcelable<CommentModel>("p_comment_obj_key")?.pk
        result.putString("s_main_comment_pk_key", commentPk)
        eventKey.postEvent(event, result)
    }
}
