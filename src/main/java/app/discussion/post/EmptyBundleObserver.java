/*
 * Shared observer that casts each emitted value to a Bundle and then ignores it, so observing with
 * it causes no side effects.
 */
package app.discussion.post;

import android.os.Bundle;

import androidx.lifecycle.Observer;

/**
 * 空Observer
 */
public final class EmptyBundleObserver implements Observer {

    public static final EmptyBundleObserver INSTANCE = new EmptyBundleObserver();

    @Override
    public final void onChanged(Object bundle) {
        Bundle bundle1 = (Bundle) bundle;
    }
}
