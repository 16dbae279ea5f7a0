/*
 * Click handler that closes the subscription screen by finishing the SubscriptionActivity it
 * holds.
 */
package app.subscription.content;

import android.view.View;

import com.sylato.rmt.subscription.SubscriptionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionCloseListener implements View.OnClickListener {

    public final SubscriptionActivity activity;

    public SubscriptionCloseListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionActivity activity = this.activity;
        SubscriptionActivity.IntentFactory intentFactory = SubscriptionActivity.LAUNCHER;
        // Throws if the stored activity is null. Otherwise the activity is finished on every
        // click, with no condition checked first.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
