/*
 * Adds each count of bullets inserted while auto-scroll was off to the player view's total, and
 * shows a tip with that total.
 */
package app.live;

import android.view.View;

import com.szpmc.rmt.R;
import com.sylato.rmt.live.VerticalLivePlayerView;

public final class LiveTipCounter implements LiveBulletEmitter.BulletCountListener {
    public final VerticalLivePlayerView playerView;
    @Override
    public final void onPendingCountChanged(int count) {
        VerticalLivePlayerView playerView = this.playerView;
        // The count is added rather than replaced, so the tip reflects every such batch. It is
        // never reset here.
        playerView.pendingIndex += count;
        if (playerView.pendingIndex > 0) {
            playerView.toBottomContainer.setVisibility(View.VISIBLE);
            String text = playerView.getContext().getString(R.string.to_bottom_tip_text, playerView.pendingIndex);
            playerView.skipTipText.setText(text);
        }
    }

    public LiveTipCounter(VerticalLivePlayerView playerView) {
        this.playerView = playerView;
    }
}
