/*
 * Refreshes an already built user subscription list from a later response Bundle. State decoding
 * matches the init observer. On success, though, it reuses the adapter from the fragment's
 * SubscriptionAdapterHolder instead of building a new grid, and stops if that holder is not set
 * yet. The new data set puts the header, when present, as the first ordinary item, followed by one
 * block item per list entry.
 */
package app.subscription.edit;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;
import app.comment.ui.LoadState;

import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding;
import com.sylato.rmt.subscription.user.UserSubBlockItem;
import com.sylato.rmt.subscription.user.UserSubHeaderItem;
import com.sylato.rmt.subscription.user.UserSubscriptionAdapter;
import com.sylato.rmt.subscription.user.UserSubscriptionFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class UserSubscriptionUpdateObserver implements Observer {
    public final UserSubscriptionFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        UserSubscriptionFragment fragment = this.fragment;
        Bundle userSubResponse = (Bundle) obj;
        // As in the init path, a missing key reads as 2 and an unmatched value becomes
        // Initializing.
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
        // Only ordinals 1 to 3 are handled here. Any other state leaves the screen unchanged,
        // whereas the init path shows a default tip.
        if (ordinal == 1) {
            AppUtils.showEmptyTip(fragment.getLoadingBinding(), R.string.user_sub_empty_tip_text, 0, 2);
        } else if (ordinal == 2) {
            AppUtils.showErrorTip(fragment.getLoadingBinding(), 0, null, 0, new ReloadSubscriptionFragmentAction(fragment), 7);
        } else if (ordinal == 3) {
            Collection parcelableArrayList = userSubResponse.getParcelableArrayList("pa_user_all_sub_list_key");
            // The tip is updated before the holder check, so it changes even when no adapter
            // exists to refresh.
            if (parcelableArrayList == null || parcelableArrayList.isEmpty()) {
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
            SubscriptionAdapterHolder subscribeHelper = fragment.getSubscribeHelper();
            if (subscribeHelper == null) {
                return;
            }
            Iterable iterable = userSubResponse.getParcelableArrayList("pa_user_all_sub_list_key");
            // The list is read again here. A null list logs and stops, while an empty list
            // continues and leaves a data set holding at most the header item.
            if (iterable == null) {
                AppUtils.log(null, "UserSubscriptionFragment userSubList is error!!!", 1);
                return;
            }
            ArrayList items = new ArrayList();
            Bundle headerData = (Bundle) userSubResponse.getParcelable("bun_header_data_obj_key");
            if (headerData != null) {
                // Here the header becomes an ordinary data item at index 0, not a scrollable
                // header as in the init path.
                items.add(new UserSubHeaderItem(headerData));
            }
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Bundle itemData = (Bundle) it.next();
                items.add(new UserSubBlockItem(itemData));
            }
            // drop the old scrollable headers, then replace the whole data set
            UserSubscriptionAdapter adapter = subscribeHelper.getMAdapter();
            // The scrollable headers are removed (announced as a removal from index 0), then a
            // fresh copy of the list replaces the data set; the adapter's update listener is told
            // the main item count (headers not counted).
            adapter.removeAllScrollableHeaders();
            // Passing a copy keeps the local items list separate from the adapter's data.
            adapter.updateDataSet(new ArrayList(items));
        }
    }
    public UserSubscriptionUpdateObserver(final UserSubscriptionFragment fragment) {
        this.fragment = fragment;
    }
}
