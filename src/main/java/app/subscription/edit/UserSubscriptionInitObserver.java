/*
 * Builds the user subscription screen from a response Bundle. The integer under
 * "i_response_state_key" is matched against LoadState values. Failure states show an empty or
 * error tip. On success the code hides the tip or shows a list tip, then sets up a three-column
 * grid, an adapter of block items with an optional scrollable header, and the edit controller. The
 * new adapter is stored on the fragment both directly and wrapped in a SubscriptionAdapterHolder,
 * which the update observer needs before it can refresh the list.
 */
package app.subscription.edit;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.log2.AppUtils;
import app.comment.ui.LoadState;

import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.FragmentSubscriptionUserBinding;
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding;
import com.sylato.rmt.subscription.user.UserSubBlockItem;
import com.sylato.rmt.subscription.user.UserSubHeaderItem;
import com.sylato.rmt.subscription.user.UserSubscriptionAdapter;
import com.sylato.rmt.subscription.user.UserSubscriptionFragment;
import com.sylato.rmt.subscription.user.UserSubscriptionSpanSizeLookup;
import com.sylato.rmt.ui.view.BaseRecycleView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class UserSubscriptionInitObserver implements Observer {
    public final UserSubscriptionFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        UserSubscriptionFragment fragment = this.fragment;
        Bundle userSubResponse = (Bundle) obj;
        // A missing state key reads as 2. The loop picks the first LoadState whose state value
        // equals the integer read, and falls back to Initializing when none matches.
        int handlerState = userSubResponse.getInt("i_response_state_key", 2);
        LoadState[] values = LoadState.values();
        int length = values.length;
        int index = 0;
        LoadState loadState = null;
        while (true) {
            if (index >= length) {
                break;
            }
            LoadState candidate = values[index];
            if (candidate.getStateValue() == handlerState) {
                loadState = candidate;
                break;
            }
            index++;
        }
        if (loadState == null) {
            loadState = LoadState.Initializing;
        }
        int ordinal = loadState.ordinal();
        // Branches on enum position, not state value. Ordinal 1 shows the empty text, 2 shows an
        // error tip given a RefreshSubscriptionFragmentAction, and any other ordinal except 3
        // shows a default empty tip; only 3 builds the list.
        if (ordinal == 1) {
            AppUtils.showEmptyTip(fragment.getLoadingBinding(), R.string.user_sub_empty_tip_text, 0, 2);
        } else if (ordinal == 2) {
            AppUtils.showErrorTip(fragment.getLoadingBinding(), 0, null, 0, new RefreshSubscriptionFragmentAction(fragment), 7);
        } else if (ordinal != 3) {
            AppUtils.showEmptyTip(fragment.getLoadingBinding(), 0, 0, 3);
        } else {
            ArrayList userSubList = userSubResponse.getParcelableArrayList("pa_user_all_sub_list_key");
            // A null or empty list still builds the grid below. The tip then depends only on
            // whether the header bundle holds a non-empty "pa_user_header_list_key" list.
            if (userSubList == null || userSubList.isEmpty()) {
                AppUtils.log(null, "UserSubscriptionFragment userSubList is null ", 1);
                LayoutLoadingTip2Binding loadingBinding = fragment.getLoadingBinding();
                Bundle bundle = (Bundle) userSubResponse.getParcelable("bun_header_data_obj_key");
                boolean hasHeaderList = false;
                if (bundle != null) {
                    Collection headList = bundle.getParcelableArrayList("pa_user_header_list_key");
                    hasHeaderList = !(headList == null || headList.isEmpty());
                }
                AppUtils.showListErrorTip(loadingBinding, hasHeaderList);
            } else {
                AppUtils.hideLoadingTip(fragment.getLoadingBinding());
            }
            FragmentSubscriptionUserBinding fragmentBinding = fragment.mFragmentBinding;
            BaseRecycleView recyclerView = fragmentBinding.userSubscribeContainer;
            fragment.forceRefresh = true;
            // The slop and overscroll arguments are RecyclerView.TOUCH_SLOP_PAGING and
            // View.OVER_SCROLL_NEVER.
            recyclerView.setScrollingTouchSlop(1);
            recyclerView.setHasFixedSize(true);
            recyclerView.setOverScrollMode(2);
            recyclerView.setNestedScrollingEnabled(true);
            Context context = recyclerView.getContext();
            int spanCount = 3;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            AppUtils.log(null, "UserSubscriptionFragment userSubList size:" + (userSubList == null ? null : Integer.valueOf(userSubList.size())), 1);
            ArrayList blockItems = new ArrayList();
            if (userSubList != null) {
                Iterator it = userSubList.iterator();
                while (it.hasNext()) {
                    Bundle itemData = (Bundle) it.next();
                    // Every list entry must be a Bundle, and each becomes one block item in list
                    // order; a null list gives an adapter with no blocks.
                    blockItems.add(new UserSubBlockItem(itemData));
                }
            }
            UserSubscriptionAdapter userSubAdapter = new UserSubscriptionAdapter(blockItems, null);
            // The span size lookup gets the adapter so it can size each position, with 3 spans as
            // the full row.
            gridLayoutManager.setSpanSizeLookup(new UserSubscriptionSpanSizeLookup(userSubAdapter));
            Bundle headerData = (Bundle) userSubResponse.getParcelable("bun_header_data_obj_key");
            if (headerData != null) {
                // The header is added as a scrollable header rather than a data item. The update
                // observer removes it again before replacing the data set.
                userSubAdapter.addScrollableHeader(new UserSubHeaderItem(headerData));
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(userSubAdapter);
            FragmentActivity activity = fragment.getActivity();
            // Without an attached activity no controller is created and editSubActionHelper keeps
            // its previous value, while the adapter and holder below are still stored.
            if (activity != null) {
                FragmentSubscriptionUserBinding fragmentSubscriptionUserBinding = fragment.mFragmentBinding;
                BaseRecycleView userSubscribeContainer = fragmentSubscriptionUserBinding.userSubscribeContainer;
                EditModeEventPoster events = EditModeEventPoster.INSTANCE;
                fragment.editSubActionHelper = new UserSubscriptionController(userSubAdapter, fragment, activity, userSubscribeContainer, events);
            }
            fragment.setAdapter(userSubAdapter);
            fragment.setSubscribeHelper(new SubscriptionAdapterHolder(userSubAdapter));
        }
    }
    public UserSubscriptionInitObserver(final UserSubscriptionFragment fragment) {
        this.fragment = fragment;
    }
}
