/*
 * Calls update(false) on the timer bar each time it runs, letting the bar be refreshed from a
 * posted or delayed task.
 */
package app.interest;

import com.sylato.rmt.interest.VLiveTimerBar;

public final class TimerBarRunnable implements Runnable {
    public final VLiveTimerBar timerBar;

    @Override
    public final void run() {
        this.timerBar.update(false);
    }

    public TimerBarRunnable(VLiveTimerBar vLiveTimerBar) {
        super();
        this.timerBar = vLiveTimerBar;
    }
}
