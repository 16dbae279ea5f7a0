/*
 * Click listener that posts an ITEM_AVATAR_CLICK event with the extras under the stored identity.
 */
package app.comment.ui.action

import app.event.postEvent
import android.os.Bundle
import android.view.View

/**
 * 头像点击事件
 */
class AvatarClickListener(
    private val identity: String?,
    private val extras: Bundle?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // With a null identity the click posts nothing.
        val i = identity ?: return
        val eventType = ItemEventType.ITEM_AVATAR_CLICK
        i.postEvent(eventType, extras)
    }
}
