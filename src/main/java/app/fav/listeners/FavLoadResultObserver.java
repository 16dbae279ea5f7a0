/*
 * Observer for the first-page load result, delivered as a Bundle. On success with a non-empty
 * list, it hides the loading tip, shows the list and the search bar (unless the arg flag is 2),
 * replaces every adapter item and posts the loading tip. On success with no items, it hides the
 * list and search bar, shows the empty tip, disables pull-to-refresh and sets select mode 4 on
 * both the adapter and the shared editState. On failure, it shows an error tip built with a
 * FavHistoryRefresher. Every path ends by stopping the refresh indicator.
 */
package app.fav.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;

import com.sylato.rmt.databinding.FragmentFavOrHistoryBinding;
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding;
import com.sylato.rmt.mine.fav.FavAndHistoryActViewModel;
import com.sylato.rmt.mine.fav.FavAndHistoryFragment;
import com.sylato.rmt.mine.fav.FavAndHistoryListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import sylato.support.adapter.MultiSelectAdapter;

/**
 * 首次加载
 */
public final class FavLoadResultObserver implements Observer<Bundle> {

    public final FavAndHistoryFragment fragment;

    public FavLoadResultObserver(FavAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Bundle bundle) {
        FavAndHistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "result");
        Intrinsics.checkNotNullParameter(bundle, "responseData");
        // Inside the success branch, dataList stays null unless the list is non-null and
        // non-empty, and that null is what routes to the empty-state block below.
        Collection dataList = null;
        // Bundle.getBoolean returns false for a missing key, so a bundle without the success flag
        // takes the error path.
        if (bundle.getBoolean("b_response_success_key")) {
            // A missing list key gives null here; null and empty lists are both treated as having
            // no data.
            ArrayList loadedList = bundle.getParcelableArrayList("pal_data_list_content_key");
            if (loadedList != null && !loadedList.isEmpty()) {
                dataList = loadedList;
            }
            if (dataList != null) {
                LayoutLoadingTip2Binding loadingBinding = fragment.mLoadingBinding;
                // Each binding read throws if the field was never assigned, so this observer must
                // only receive results after the fragment has set its bindings.
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingBinding");
                    throw null;
                }
                AppUtils.hideLoadingTip(loadingBinding);
                FragmentFavOrHistoryBinding fragmentFavOrHistoryBinding = fragment.mFragmentBinding;
                if (fragmentFavOrHistoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
                    throw null;
                }
                fragmentFavOrHistoryBinding.favHDataList.setVisibility(View.VISIBLE);
                FragmentFavOrHistoryBinding fragmentFavOrHistoryBinding2 = fragment.mFragmentBinding;
                if (fragmentFavOrHistoryBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
                    throw null;
                }
                // The header text is hidden when the arg flag is 2 and shown otherwise.
                fragmentFavOrHistoryBinding2.favHSearchBar.setVisibility(fragment.getArgFlag() == 2 ? View.GONE : View.VISIBLE);
                // Objects.requireNonNull throws here if listAdapter is still null.
                FavAndHistoryListAdapter adapter = fragment.listAdapter;
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(loadedList, "items");
                // This is a full replace, not an append: every old item, footer included, is
                // dropped and the whole list is redrawn with notifyDataSetChanged.
                adapter.items.clear();
                adapter.items.addAll(loadedList);
                adapter.notifyDataSetChanged();
                // postLoadingTip runs only after the adapter already holds the new items.
                fragment.postLoadingTip();
            }

            // Reached when the request succeeded but the list was null or empty.
            if (dataList == null) {
                FragmentFavOrHistoryBinding fragmentFavOrHistoryBinding3 = fragment.mFragmentBinding;
                if (fragmentFavOrHistoryBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
                    throw null;
                }
                fragmentFavOrHistoryBinding3.favHSearchBar.setVisibility(View.GONE);
                FragmentFavOrHistoryBinding fragmentFavOrHistoryBinding4 = fragment.mFragmentBinding;
                if (fragmentFavOrHistoryBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
                    throw null;
                }
                fragmentFavOrHistoryBinding4.favHDataList.setVisibility(View.GONE);
                LayoutLoadingTip2Binding loadingTip2Binding = fragment.mLoadingBinding;
                if (loadingTip2Binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingBinding");
                    throw null;
                }
                AppUtils.showEmptyTip(loadingTip2Binding, 0, 0, 3);
                FragmentFavOrHistoryBinding fragmentFavOrHistoryBinding5 = fragment.mFragmentBinding;
                if (fragmentFavOrHistoryBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
                    throw null;
                }
                // Pull-to-refresh is switched off in the empty state.
                fragmentFavOrHistoryBinding5.favHRefreshLL.setEnabled(false);
                MultiSelectAdapter multiSelectAdapter = fragment.multiSelectAdapter;
                if (multiSelectAdapter != null) {
                    // The adapter may be null; in that case only the editState post below happens.
                    multiSelectAdapter.selectMode = 4;
                }
                // postValue delivers the value to editState observers asynchronously on the main
                // thread, so they see select mode 4 after this method returns.
                fragment.getActViewModel().editState.postValue(4);
            }
        } else {
            LayoutLoadingTip2Binding loadingTip2Binding2 = fragment.mLoadingBinding;
            if (loadingTip2Binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingBinding");
                throw null;
            }
            // The error tip receives a FavHistoryRefresher built on this fragment as its callback.
            AppUtils.showErrorTip(loadingTip2Binding2, 0, null, 0, new FavHistoryRefresher(fragment), 7);
        }
        FragmentFavOrHistoryBinding fragmentFavOrHistoryBinding6 = fragment.mFragmentBinding;
        if (fragmentFavOrHistoryBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
            throw null;
        }
        // Runs after every branch, so the swipe-refresh indicator stops whether the load
        // succeeded, came back empty or failed.
        fragmentFavOrHistoryBinding6.favHRefreshLL.setRefreshing(false);
    }
}
