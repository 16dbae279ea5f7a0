/*
 * Observer that discards every value; the shared INSTANCE serves any caller that needs an observer
 * with no effect.
 */
package app.home;

import androidx.lifecycle.Observer;

public final class EmptyBooleanObserver implements Observer {
    public static final EmptyBooleanObserver INSTANCE = new EmptyBooleanObserver();

    @Override
    public final void onChanged(Object obj) {
        // The result is ignored.
    }
}
