/*
 * Click handler that routes each click to the visibility helper's back-press handling, so this
 * button acts like pressing back; the clicked view is unused.
 */
package app.live.tabs;

import android.view.View;

import com.sylato.rmt.live.main.LiveVisibilityHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LiveRetryClickListener implements View.OnClickListener {
    public final LiveVisibilityHelper helper;

    public LiveRetryClickListener(LiveVisibilityHelper liveVisibilityHelper) {
        this.helper = liveVisibilityHelper;
    }

    @Override
    public final void onClick(View view) {
        LiveVisibilityHelper liveVisibilityHelper = this.helper;
        // Throws here if the helper given at construction was null.
        Intrinsics.checkNotNullParameter(liveVisibilityHelper, "this$0");
        liveVisibilityHelper.handleBackPressed();
    }
}
