/*
 * When the presenter has a player view, logs that view's identity hash and then calls
 * fadeCover(false, true) on it.
 */
package app.comment.ui.action;

import com.sylato.rmt.detail.flow.VerticalPlayerPresenter;
import com.sylato.rmt.detail.flow.VerticalPlayerView;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.logging.EventLogger;

public final class PlayerStopRunnable implements Runnable {
    public final VerticalPlayerPresenter presenter;

    public PlayerStopRunnable(VerticalPlayerPresenter verticalPlayerPresenter) {
        this.presenter = verticalPlayerPresenter;
    }

    @Override
    public final void run() {
        VerticalPlayerPresenter verticalPlayerPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(verticalPlayerPresenter, "this$0");
        VerticalPlayerView verticalPlayerView = verticalPlayerPresenter.playerView;
        // When the presenter has no player view, the runnable does nothing at all.
        if (verticalPlayerView != null) {
            // The hash code lets log lines from different player views be told apart.
            AppUtils.logInfo(null, EventLogger.newLogBuilder("Player@").append(verticalPlayerView.hashCode()).append(" onStop show cover").toString(), 1);
            verticalPlayerView.fadeCover(false, true);
        }
    }
}
