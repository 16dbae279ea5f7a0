package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout
import com.sylato.rmt.databinding.ItemLiveTimelineBinding

/**
 * description： 把时间线的约束放在 hLiveTimelineDot 的下面
 */
class AttachTimelineBelowAction(private val binding: ItemLiveTimelineBinding) : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(p1: ConstraintLayout.LayoutParams) {
        // topToTop is cleared so the timeline hangs below the divider instead of the parent top.
        p1.topToTop = ConstraintLayout.LayoutParams.UNSET
        p1.topToBottom = binding.hLiveTimelineDot.id

        p1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        p1.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    }
}
