/*
 * Anchors the timeline view's top below hLiveTimelineDot and its bottom to the parent.
 */
package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout
import com.sylato.rmt.databinding.ItemLiveTimelineBinding

/**
 * description： 把时间线的约束放在 hLiveTimelineDot 的下面
 */
class AttachTimelineBelowAction(private val binding: ItemLiveTimelineBinding) : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ConstraintLayout.LayoutParams) {
        // The unused top and bottom anchors are set to UNSET so that only one constraint stays
        // active on each edge.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToBottom = binding.hLiveTimelineDot.id

        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    }
}
