/*
 * Runnable that calls arriveToBottom on the given helper, so the call can be posted to run later.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.RecyclerArriveBottomHelper

class ArriveBottomRunnable(
    private val helper: RecyclerArriveBottomHelper,
) : Runnable {

    override fun run() {
        helper.arriveToBottom()
    }
}
