package app.live;

import io.reactivex.functions.Consumer;
import android.os.Looper;

import java.util.Objects;

/**
 * Tick handler for the presenter task; it only checks that the listener's owner is non-null.
 */
public final class PresenterTickConsumer implements Consumer<Object> {
    public final LiveTaskManager.TaskListener listener;

    @Override
    public final void accept(Object obj) {
        LiveTaskManager.TaskListener listener = this.listener;
        Looper.myLooper();
        Looper.getMainLooper();
        // The cast assumes the listener is the shop ViewHolder; any other type throws
        // ClassCastException.
        Objects.requireNonNull(((ViewHolder) listener).owner);
    }

    public PresenterTickConsumer(LiveTaskManager.TaskListener taskListener) {
        this.listener = taskListener;
    }


}
