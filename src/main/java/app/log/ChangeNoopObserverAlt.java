/*
 * Casts each observed value to Boolean and reads the PushManager2 companion; one shared instance
 * is exposed for reuse.
 */
package app.log;

import androidx.lifecycle.Observer;

public final class ChangeNoopObserverAlt implements Observer {

    public static final ChangeNoopObserverAlt instance = new ChangeNoopObserverAlt();

    @Override
    public final void onChanged(Object it) {
        // The cast throws ClassCastException when an emitted value is not a Boolean.
        Boolean value = (Boolean) it;
        PushManager2.Companion companion = PushManager2.Companion;
    }
}
