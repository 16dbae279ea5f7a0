/*
 * Click listener that posts a subscribe or unsubscribe event for the item's identity, chosen by
 * isAddSubscribe, and flags the view as awaiting its subscribe animation.
 */
package app.comment.ui.action

import app.event.postEvent
import android.os.Bundle
import android.view.View

import com.sylato.rmt.detail.flow.VerticalDetailView

/**
 * 关注点击事件
 */
class SubscribeClickListener(
    private val view: VerticalDetailView,
    private val identity: String?,
    private val isAddSubscribe: Boolean,
    private val extras: Bundle?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Clicks during a running subscribe animation are ignored, so repeated taps post no
        // duplicate events.
        if (view.binding.videoPagerItemSubBtn.isAnimating) {
            return
        }
        // With a null identity nothing is posted and the pending flag stays unchanged.
        val i = identity ?: return
        view.isSubscribeAnimPending = true
        val eventType =
            if (isAddSubscribe) ItemEventType.ITEM_SUB_CLICK else ItemEventType.ITEM_UN_SUB_CLICK
        i.postEvent(eventType, extras)
    }
}
