/*
 * Connects the interest screen's swipe-to-refresh gesture to the fragment's list reload.
 */
package app.interest;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.interest.InterestFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InterestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InterestFragment fragment;

    @Override
    public final void onRefresh() {
        InterestFragment interestFragment = this.fragment;
        Intrinsics.checkNotNullParameter(interestFragment, "this$0");
        // Each pull calls loadInterestList on the fragment captured at construction; nothing here
        // stops the refresh indicator.
        interestFragment.loadInterestList();
    }

    public InterestRefreshListener(InterestFragment interestFragment) {
        super();
        this.fragment = interestFragment;
    }
}
