/*
 * Swipe-to-refresh listener that asks SubscriptionListFragment to reload through refreshData().
 * The spinner is turned off by the list observers with setRefreshing(false) when results arrive.
 */
package app.subscription.content;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.subscription.SubscriptionListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SubscriptionListFragment fragment;

    public SubscriptionListRefreshListener(SubscriptionListFragment subscriptionListFragment) {
        this.fragment = subscriptionListFragment;
    }

    @Override
    public final void onRefresh() {
        SubscriptionListFragment fragment = this.fragment;
        SubscriptionListFragment.Companion companion = SubscriptionListFragment.Companion;
        // Throws if the stored fragment is null. Otherwise every pull triggers a reload, whether
        // or not one is already running.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshData();
    }
}
