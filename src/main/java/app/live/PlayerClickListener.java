/*
 * Turns a click on any view it is attached to into a click on the player's play button, so both
 * run the same handler.
 */
package app.live;

import android.view.View;

import com.sylato.rmt.live.VerticalLivePlayerView;

public final class PlayerClickListener implements View.OnClickListener {
    public final VerticalLivePlayerView player;

    public PlayerClickListener(VerticalLivePlayerView verticalLivePlayerView) {
        this.player = verticalLivePlayerView;
    }

    @Override
    public final void onClick(View view) {
        this.player.playButton.performClick();
    }
}
