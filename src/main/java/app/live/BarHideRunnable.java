/*
 * Runnable that, when run, calls update(false) on the timer bar passed to its constructor.
 */
package app.live;

import com.sylato.rmt.interest.VLiveTimerBar;

public final class BarHideRunnable implements Runnable {
    public final VLiveTimerBar bar;

    public BarHideRunnable(VLiveTimerBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        bar.update(false);
    }
}
