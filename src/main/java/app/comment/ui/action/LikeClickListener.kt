/*
 * Click listener that posts a like or unlike event for the item's identity, chosen by isAddLike,
 * and flags the view as awaiting its like animation.
 */
package app.comment.ui.action

import app.event.postEvent
import android.os.Bundle
import android.view.View

import com.sylato.rmt.detail.flow.VerticalDetailView

/**
 * 点赞点击
 */
class LikeClickListener(
    private val view: VerticalDetailView,
    private val identity: String?,
    private val isAddLike: Boolean,
    private val extras: Bundle?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Clicks during a running like animation are ignored, so repeated taps post no duplicate
        // events.
        if (view.binding.videoPagerItemLikeAnimateBtn.isAnimating) {
            return
        }
        // With a null identity nothing is posted and the pending flag stays unchanged.
        val i = identity ?: return
        view.isLikeAnimPending = true
        val eventType =
            if (isAddLike) ItemEventType.ITEM_LIKE_BTN_CLICK else ItemEventType.ITEM_DIS_LIKE_BTN_CLICK
        i.postEvent(eventType, extras)
    }
}
