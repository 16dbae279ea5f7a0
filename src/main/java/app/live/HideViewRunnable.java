package app.live;

import android.view.View;

import com.sylato.rmt.live.VerticalLivePlayerView;

/**
 * Run when the bullet list is back at its newest end: nothing waits any more, so the "to bottom"
 * tip is hidden and its count reset.
 */
public final class HideViewRunnable implements Runnable {
    public final VerticalLivePlayerView playerView;

    public HideViewRunnable(VerticalLivePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // The count is reset together with the hide, so a later tip does not show an old count.
        playerView.pendingIndex = 0;
        playerView.toBottomContainer.setVisibility(View.GONE);
    }
}
