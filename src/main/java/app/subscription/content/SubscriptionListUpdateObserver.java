/*
 * Applies an updated subscription list to SubscriptionListFragment. It toggles the empty tip,
 * hands the list to the content adapter and stops the refresh spinner.
 */
package app.subscription.content;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.databinding.FragmentSubscriptionListBinding;
import com.sylato.rmt.subscription.SubscriptionListFragment;

import java.util.ArrayList;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionListUpdateObserver implements Observer {

    public final SubscriptionListFragment fragment;

    public SubscriptionListUpdateObserver(SubscriptionListFragment subscriptionListFragment) {
        this.fragment = subscriptionListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionListFragment fragment = this.fragment;
        ArrayList list = (ArrayList) obj;
        SubscriptionListFragment.Companion companion = SubscriptionListFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppUtils.log(null, "----> UserSubList in onRefreshData3", 1);
        // The tip is shown exactly when the list has no items. An empty list is still submitted,
        // so the adapter's old rows are replaced.
        fragment.showEmptyTip(list.isEmpty());
        ListAdapter listAdapter = fragment.contentAdapter;
        // contentAdapter may be null. The list is then not shown, but the tip and the spinner are
        // still updated.
        if (listAdapter != null) {
            listAdapter.submitList(list);
        }
        RecyclerView.Adapter adapter = fragment.contentAdapter;
        if (adapter != null) {
            // submitList ignores a list that is the same instance as the current one, while
            // notifyDataSetChanged rebinds every row regardless.
            adapter.notifyDataSetChanged();
        }
        // Unlike a missing adapter, a missing binding throws UninitializedPropertyAccessException.
        FragmentSubscriptionListBinding fragmentSubscriptionListBinding = fragment.mBinding;
        if (fragmentSubscriptionListBinding != null) {
            fragmentSubscriptionListBinding.swipeRefresh.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
