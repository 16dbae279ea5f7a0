/*
 * Listener for the current-shop card's animation: it reads the card from the given player view
 * when the animation starts and makes the card visible.
 */
package app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.sylato.rmt.live.VerticalLivePlayerView;

/**
 * Shows the current-shop card when its grow animation starts.
 */
public final class ShowOnStartListener extends AnimatorListenerAdapter {
    public final VerticalLivePlayerView playerView;

    public ShowOnStartListener(VerticalLivePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // This is set at start rather than at end, so every frame of the animation is seen.
        playerView.curShopContainer.setVisibility(View.VISIBLE);
    }
}
