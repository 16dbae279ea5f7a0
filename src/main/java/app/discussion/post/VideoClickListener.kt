package app.discussion.post

import android.os.Bundle
import android.view.View
import app.event.postEvent

/**
 * Forwards a click on a post's video cover to the receiver as POST_LIST_VIDEO_CLICK with the row's
 * params, which carry the post model whose video opens.
 */
class VideoClickListener(private val receiverId: String, private val params: Bundle) : View.OnClickListener {
    override fun onClick(v: View) {
        // The receiver id and params are fixed when the row binds; the click adds only the event.
        postEvent(receiverId, PostClickEvent.POST_LIST_VIDEO_CLICK, params)
    }
}
