/*
 * Stops the animation of a CycleLoadingView when run, after checking that the view given to the
 * constructor is non-null. It is the counterpart of StartLoadingRunnable.
 */
package app.mine.interactive.holder.listeners;

import com.sylato.rmt.utils.CycleLoadingView;

import kotlin.jvm.internal.Intrinsics;

public final class StopLoadingRunnable implements Runnable {

    public final CycleLoadingView loadingView;

    public StopLoadingRunnable(CycleLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        CycleLoadingView loadingView = this.loadingView;
        Intrinsics.checkNotNullParameter(loadingView, "$this_apply");
        loadingView.stop();
    }
}
