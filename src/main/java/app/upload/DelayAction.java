/*
 * Completable action that sleeps the calling thread for 500 ms before completing. It keeps nothing
 * from the Scheduler it is given.
 */
package app.upload;

import android.os.Looper;

public class DelayAction implements io.reactivex.functions.Action {
    public DelayAction(Scheduler scheduler) {
    }

    @Override
    public void run() throws Exception {
        Looper looper = Looper.myLooper();
        Looper looper2 = Looper.getMainLooper();
        Thread.sleep(500);
        Looper looper3 = Looper.myLooper();
        Looper looper4 = Looper.getMainLooper();
    }
}
