/*
 * Passes each non-null Boolean from a live data source to the delegate's sub-change callback, then
 * clears that live data so one result is handled only once.
 */
package app.home;

import androidx.lifecycle.Observer;

public final class BooleanResultObserver implements Observer {
    public final HomeSubscriptionObserveDelegate delegate;

    @Override
    public final void onChanged(Object obj) {
        HomeSubscriptionObserveDelegate delegate = this.delegate;
        Boolean result = (Boolean) obj;
        // Null values are skipped, so the cleared state never reaches the callback.
        if (result != null) {
            delegate.getOnSubChange().invoke(result);
            // Reset so the same result is not delivered again
            delegate.getSubChangeLiveData().setValue(null);
        }
    }

    public BooleanResultObserver(HomeSubscriptionObserveDelegate subscriptionObserveDelegate) {
        this.delegate = subscriptionObserveDelegate;
    }
}
