package app.live.tabs

import android.view.View

/**
 * The skip button jumps the list to its newest end (bottom when stacked from the end, top
 * otherwise), hides itself, then hands the click on.
 */
class SkipClickListener(private val controller: BackToTopButtonController) : View.OnClickListener {
    override fun onClick(v: View) {
        val list = controller.listRV
        // A list with no adapter or no items skips the scroll, but the button still hides and the
        // click still passes on.
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) {
            list.scrollToPosition(if (controller.isStackFromEnd) count - 1 else 0)
        }
        controller.hideButton()
        controller.onClickSkipListener?.onClick(v)
    }
}
