/*
 * Reacts to a home data Bundle. It stops the refresh spinner, then checks the response flag and
 * the data list. On success it hides the loading tip and builds a new HomeAdapter filled with the
 * list. It wraps that adapter with the view model in a HomeAdapterNotifier. It stores the notifier
 * as the fragment's subscription delegate and, while an activity is attached, builds a
 * SubscriptionActionHandler as its listener before attaching the adapter to the list view. If any
 * step is missing, it shows a load error with a retry action instead.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log2.AppUtils;

import com.sylato.rmt.databinding.FragmentBaseListBinding;
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding;
import com.sylato.rmt.home.HomeAdapter;
import com.sylato.rmt.home.HomeFragment;
import com.sylato.rmt.home.HomeViewModel;
import com.sylato.rmt.ui.view.BaseRecycleView;

import java.util.ArrayList;

public final class HomeDataObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        // The cast expects a non-null Bundle; the getBoolean call below would throw on null.
        Bundle bundle = (Bundle) obj;
        FragmentBaseListBinding binding = fragment.getBinding();
        BaseRecycleView view = null;
        SwipeRefreshLayout layout;
        if (binding == null) {
            layout = null;
        } else {
            layout = binding.swipeRefresh;
        }
        // The spinner stops on every response, whether it succeeded or failed.
        if (layout != null) {
            layout.setRefreshing(false);
        }
        // A false or missing b_response_state_key is treated as no data, so only the error path
        // below runs.
        if (!bundle.getBoolean("b_response_state_key", false)) {
            bundle = null;
        }
        if (bundle != null) {
            // An absent list counts as failure, but an empty list succeeds and shows an empty
            // adapter.
            ArrayList dataList = bundle.getParcelableArrayList("pa_home_data_array_key");
            if (dataList != null) {
                LayoutLoadingTip2Binding loadingTip = fragment.getLoadingTipBinding();
                if (loadingTip != null) {
                    AppUtils.hideLoadingTip(loadingTip);
                }
                FragmentBaseListBinding listBinding = fragment.getBinding();
                if (listBinding != null) {
                    BaseRecycleView recyclerView = listBinding.listContentContainer;
                    if (recyclerView != null) {
                        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                        // A new adapter is built on each successful delivery, so earlier items are
                        // replaced, not merged.
                        HomeAdapter adapter = new HomeAdapter(viewLifecycleOwner);
                        fragment.setAdapter(adapter);
                        HomeViewModel model = fragment.getHomeViewModel();
                        HomeAdapterNotifier presenter = new HomeAdapterNotifier(adapter, model);
                        HomeAdapter presenterAdapter = presenter.getAdapter();
                        presenterAdapter.getItems().clear();
                        presenterAdapter.getItems().addAll(dataList);
                        presenterAdapter.notifyDataSetChanged();
                        FragmentActivity activity = fragment.getActivity();
                        // The handler is rebuilt only while the fragment has an activity;
                        // otherwise fragment.listener keeps its earlier value.
                        if (activity != null) {
                            LifecycleOwner activityLifecycleOwner = fragment.getViewLifecycleOwner();
                            HomeViewModel activityModel = fragment.getHomeViewModel();
                            fragment.listener = new SubscriptionActionHandler(fragment, activity, activityLifecycleOwner, activityModel, presenter);
                        }
                        // Set whether or not an activity exists, so the delegate matches the
                        // adapter being attached.
                        fragment.subscriptionDelegate = presenter;
                        recyclerView.setAdapter(adapter);
                        // Marks success; every earlier exit leaves view null and leads to the
                        // error tip.
                        view = recyclerView;
                    }
                }
            }
        }
        // Nothing was shown: offer a reload
        if (view == null) {
            LayoutLoadingTip2Binding loadingTip = fragment.getLoadingTipBinding();
            if (loadingTip != null) {
                // HomeFragmentRefresher gives the error view a retry action bound to this
                // fragment.
                AppUtils.showLoadingError(loadingTip, 0, null, 0, new HomeFragmentRefresher(fragment), 7);
            }
        }
    }

    public HomeDataObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
