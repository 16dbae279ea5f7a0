/*
 * A shared observer that accepts each Bundle and does nothing with it.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;

public final class EmptyBundleObserver implements Observer {
    /**
     * A single stateless instance serves every caller.
     */
    public static final EmptyBundleObserver instance = new EmptyBundleObserver();

    @Override
    public final void onChanged(Object obj) {
        Bundle bundle = (Bundle) obj;
    }
}
