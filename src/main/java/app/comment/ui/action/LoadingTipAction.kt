/*
 * Shows the message in the fragment's loading tip, with a retry on confirm; without a tip binding
 * it does nothing.
 */
package app.comment.ui.action

import app.log2.showTip
import com.sylato.rmt.detail.flow.VideoFlowFragment

class LoadingTipAction(
    private val fragment: VideoFlowFragment
) : (String) -> Unit {

    override fun invoke(msg: String) {
        val binding = fragment.loadingTipBinding ?: return
        binding.showTip(
            tip = msg,
            confirm = LoadingRetryAction(binding, fragment)
        )
    }
}
