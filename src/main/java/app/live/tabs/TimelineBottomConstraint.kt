/*
 * Applied to layout params, it anchors a view from the parent's top down to the top of the
 * binding's bottom space view.
 */
package app.live.tabs

import androidx.constraintlayout.widget.ConstraintLayout

import com.sylato.rmt.databinding.ItemLiveTimelineBinding

internal class TimelineBottomConstraint(
    private val binding: ItemLiveTimelineBinding,
) : (ConstraintLayout.LayoutParams) -> Unit {
    override fun invoke(params: ConstraintLayout.LayoutParams) {
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // Clearing the rival anchors leaves only these two.
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToTop = binding.hLiveTimelineBottomSpace.id
    }
}
