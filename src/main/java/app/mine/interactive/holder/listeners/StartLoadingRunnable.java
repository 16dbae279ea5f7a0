/*
 * Starts the animation of a CycleLoadingView when run. The delete listener posts it to the view so
 * that start happens after the view is shown.
 */
package app.mine.interactive.holder.listeners;

import com.sylato.rmt.utils.CycleLoadingView;

import kotlin.jvm.internal.Intrinsics;

public final class StartLoadingRunnable implements Runnable {

    public final CycleLoadingView loadingView;

    public StartLoadingRunnable(CycleLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        CycleLoadingView loadingView = this.loadingView;
        Intrinsics.checkNotNullParameter(loadingView, "$this_apply");
        loadingView.start();
    }
}
