/*
 * Accepts Bundle deliveries and ignores them. A value that is not a Bundle fails the cast.
 */
package app.mine.event;

import android.os.Bundle;

import androidx.lifecycle.Observer;

public final class EmptyBundleObserver implements Observer {
    public static final EmptyBundleObserver instance = new EmptyBundleObserver();

    @Override
    public final void onChanged(Object value) {
        Bundle it = (Bundle) value;
    }
}
