/*
 * Retry callback for the loading tip: it hides the tip first, then calls the fragment's loadData
 * with true.
 */
package app.comment.ui.action

import app.log2.hideTip
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.detail.flow.VideoFlowFragment

class LoadingRetryAction(
    private val loadingBinding: LayoutLoadingTip2Binding,
    private val fragment: VideoFlowFragment
) : () -> Unit {

    override fun invoke() {
        loadingBinding.hideTip()
        fragment.loadData(true)
    }
}
