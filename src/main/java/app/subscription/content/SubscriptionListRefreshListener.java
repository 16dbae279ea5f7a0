package app.subscription.content;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.subscription.SubscriptionListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh reloads the subscription list.
 */
public final class SubscriptionListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SubscriptionListFragment fragment;

    public SubscriptionListRefreshListener(SubscriptionListFragment subscriptionListFragment) {
        this.fragment = subscriptionListFragment;
    }

    @Override
    public final void onRefresh() {
        SubscriptionListFragment this$0 = this.fragment;
        SubscriptionListFragment.Companion companion = SubscriptionListFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshData();
    }
}
