/*
 * Stateless shared observer that ignores every value it receives.
 */
package app.main;

import androidx.lifecycle.Observer;

public final class EmptyObserver implements Observer {
    public static final EmptyObserver instance = new EmptyObserver();

    @Override
    public final void onChanged(Object obj) {
    }
}
