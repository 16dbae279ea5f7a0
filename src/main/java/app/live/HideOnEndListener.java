package app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.sylato.rmt.live.VerticalLivePlayerView;

/**
 * Hides the current-shop card when its shrink animation ends and restores its scale for the next
 * show.
 */
public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final VerticalLivePlayerView playerView;

    public HideOnEndListener(VerticalLivePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View container = playerView.curShopContainer;
        // Hidden first, so the card is already gone when its scale is restored.
        container.setVisibility(View.GONE);
        // Restored so the card has its normal size the next time it is shown.
        container.setScaleX(1f);
        container.setScaleY(1f);
    }
}
