/*
 * Handles taps on the scroll-to-bottom control of the live player's bullet list. It jumps to the
 * newest row when rows are waiting, then reports the control to the presenter.
 */
package app.live;

import android.view.View;

import com.sylato.rmt.live.VerticalLivePlayerView;
import com.sylato.rmt.live.VerticalLivePresenter;

public final class ScrollToBottomClickListener implements View.OnClickListener {
    public final VerticalLivePlayerView player;

    public ScrollToBottomClickListener(VerticalLivePlayerView verticalLivePlayerView) {
        this.player = verticalLivePlayerView;
    }

    @Override
    public final void onClick(View view) {
        VerticalLivePlayerView verticalLivePlayerView = this.player;
        // Both counts must be positive; for example, 12 rows with pendingIndex 3 scroll to
        // position 11, hide the control and reset pendingIndex to zero.
        if (verticalLivePlayerView.bulletAdapter.getItemCount() > 0 && verticalLivePlayerView.pendingIndex > 0) {
            verticalLivePlayerView.bulletRecyclerView.scrollToPosition(verticalLivePlayerView.bulletAdapter.getItemCount() - 1);
            verticalLivePlayerView.toBottomContainer.setVisibility(View.GONE);
            verticalLivePlayerView.pendingIndex = 0;
        }
        VerticalLivePlayerView.OnItemClickListener onItemClickListener = verticalLivePlayerView.itemClickListener;
        if (onItemClickListener != null) {
            // The container's id is reported, not the clicked view's, and this happens even when
            // no scroll took place.
            int id = verticalLivePlayerView.toBottomContainer.getId();
            ((VerticalLivePresenter) onItemClickListener).onControlClicked(id);
        }
    }
}
