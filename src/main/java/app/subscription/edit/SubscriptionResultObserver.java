/*
 * Observes a Bundle result and hands it, together with three callbacks, to
 * BundleUtils.dispatchState. The success and failure callbacks are built fresh on each change and
 * bound to the owning controller; the empty callback is a shared instance.
 */
package app.subscription.edit;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.extension.view.core.bundle.BundleUtils;

public final class SubscriptionResultObserver implements Observer {
    public final UserSubscriptionController owner;

    @Override
    public final void onChanged(Object obj) {
        UserSubscriptionController controller = this.owner;
        // The observed value must be a Bundle; anything else fails this cast.
        Bundle result = (Bundle) obj;
        UserSubRetryCallback onSuccess = new UserSubRetryCallback(controller);
        UserSubErrorCallback onFailure = new UserSubErrorCallback(controller);
        UserSubEmptyCallback onEmpty = UserSubEmptyCallback.INSTANCE;
        // dispatches the result to one of the callbacks by its request state
        BundleUtils.dispatchState(result, onSuccess, onFailure, onEmpty);
    }
    public SubscriptionResultObserver(final UserSubscriptionController owner) {
        this.owner =owner;
    }
}
