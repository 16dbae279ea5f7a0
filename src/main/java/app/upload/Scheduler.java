/*
 * Single shared instance created through a holder class on first use. Signal types what
 * NotifyWaiterAction may wake.
 */
package app.upload;

import androidx.annotation.NonNull;

public class Scheduler {

    public static class SchedulerHolder {
        @NonNull
        public static final Scheduler instance = new Scheduler();
    }

    public interface Signal {
    }

    private Scheduler() {
    }
}
