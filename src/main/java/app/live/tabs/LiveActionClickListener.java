/*
 * Click handler that forwards every click to the shared visibility helper, asking it to toggle
 * fullscreen; the clicked view itself is ignored.
 */
package app.live.tabs;

import android.view.View;

import com.sylato.rmt.live.main.LiveVisibilityHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LiveActionClickListener implements View.OnClickListener {
    public final LiveVisibilityHelper helper;

    public LiveActionClickListener(LiveVisibilityHelper liveVisibilityHelper) {
        this.helper = liveVisibilityHelper;
    }

    @Override
    public final void onClick(View view) {
        LiveVisibilityHelper liveVisibilityHelper = this.helper;
        // Throws a Kotlin null-parameter exception here if the helper given at construction was
        // null.
        Intrinsics.checkNotNullParameter(liveVisibilityHelper, "this$0");
        liveVisibilityHelper.toggleFullscreen();
    }
}
