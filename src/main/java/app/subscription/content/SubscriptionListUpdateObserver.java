package app.subscription.content;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.databinding.FragmentSubscriptionListBinding;
import com.sylato.rmt.subscription.SubscriptionListFragment;

import java.util.ArrayList;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the refreshed list: toggles the empty tip, submits the list to the adapter and stops the
 * spinner.
 */
public final class SubscriptionListUpdateObserver implements Observer {

    public final SubscriptionListFragment fragment;

    public SubscriptionListUpdateObserver(SubscriptionListFragment subscriptionListFragment) {
        this.fragment = subscriptionListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionListFragment this$0 = this.fragment;
        ArrayList list = (ArrayList) obj;
        SubscriptionListFragment.Companion companion = SubscriptionListFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppUtils.log(null, "----> UserSubList in onRefreshData3", 1);
        // A null list would throw here; the observer expects a non-null list.
        this$0.showEmptyTip(list.isEmpty());
        ListAdapter listAdapter = this$0.contentAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
        }
        RecyclerView.Adapter adapter = this$0.contentAdapter;
        if (adapter != null) {
            // A full refresh follows submitList, so items are redrawn even when the diff sees no
            // change.
            adapter.notifyDataSetChanged();
        }
        FragmentSubscriptionListBinding fragmentSubscriptionListBinding = this$0.mBinding;
        if (fragmentSubscriptionListBinding != null) {
            fragmentSubscriptionListBinding.swipeRefresh.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
