/*
 * Copies the player controller's visibility onto the vertical live player's top mask, but only
 * while that view's topMaskShowing flag is set. Otherwise the mask keeps its own visibility.
 */
package app.live;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.sylato.rmt.live.VerticalLivePlayerView;

public final class ControlVisibilityListener implements PlayerControlView.VisibilityListener {
    public final VerticalLivePlayerView player;

    public ControlVisibilityListener(VerticalLivePlayerView verticalLivePlayerView) {
        this.player = verticalLivePlayerView;
    }

    @Override
    public final void onVisibilityChange(int i) {
        VerticalLivePlayerView verticalLivePlayerView = this.player;
        if (verticalLivePlayerView.topMaskShowing) {
            verticalLivePlayerView.topMask.setVisibility(i);
        }
    }
}
