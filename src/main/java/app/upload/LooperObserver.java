/*
 * Completable observer that ends the subscription on completion or on error without acting on
 * either. It does not store the Scheduler it is given.
 */
package app.upload;

import android.os.Looper;

public class LooperObserver extends io.reactivex.observers.DisposableCompletableObserver {
    public LooperObserver(Scheduler scheduler) {
    }

    @Override
    public void onComplete() {
        Looper looper = Looper.myLooper();
        Looper looper2 = Looper.getMainLooper();
    }

    @Override
    public void onError(Throwable throwable) {
        Looper looper = Looper.myLooper();
        Looper looper2 = Looper.getMainLooper();
    }
}
