/*
 * Turns a loaded subscription Bundle into list content for SubscriptionListFragment. After the
 * swipe-refresh spinner is stopped, a non-empty result is merged with the fragment's unique-id
 * data and wrapped in a SubscriptionBundleMapper. When the mapper is enabled, the flat list under
 * "pa_sub_list_key" goes to UserListHandler. Otherwise the groups under "pa_sub_group_key" become
 * three things: vertical tabs, the selected tab's items and a map from tab index to items. All
 * three are handed to DataLoadedHandler.
 */
package app.subscription.content;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.databinding.FragmentSubscriptionListBinding;
import com.sylato.rmt.repository.SubscriptionGroupModel;
import com.sylato.rmt.repository.SubscriptionItemModel;
import com.sylato.rmt.repository.converter.AppUniversalContentConverter;
import com.sylato.rmt.subscription.SubscriptionListFragment;

import java.util.ArrayList;
import java.util.Map;

import app.log2.AppUtils;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionListDataObserver implements Observer {

    public final SubscriptionListFragment fragment;

    public SubscriptionListDataObserver(SubscriptionListFragment subscriptionListFragment) {
        this.fragment = subscriptionListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionListFragment fragment = this.fragment;
        Bundle data = (Bundle) obj;
        SubscriptionListFragment.Companion companion = SubscriptionListFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(data, "result");
        Intrinsics.checkNotNullParameter(data, "data");
        data.getBoolean("b_response_state_key", false);
        data.getString("s_sub_msg_key");
        FragmentSubscriptionListBinding fragmentSubscriptionListBinding = fragment.mBinding;
        if (fragmentSubscriptionListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The spinner is stopped before the empty check, so an empty result still ends the refresh
        // and changes nothing else.
        fragmentSubscriptionListBinding.swipeRefresh.setRefreshing(false);
        if (true ^ data.isEmpty()) {
            // The unique-id entries are added into the received Bundle itself before the mapper is
            // built, so the mapper sees them.
            data.putAll(fragment.getUniqueIdData());
            AppUtils.log(null, Intrinsics.stringPlus("onDataLoadingFinish uniqueId: ", fragment.getIdentityValue()), 1);
            SubscriptionBundleMapper subscriptionBundleMapper = new SubscriptionBundleMapper(data, fragment.getSubUiType(), fragment.getTabFlag());
            DataLoadedHandler convertToGroups = new DataLoadedHandler(fragment);
            UserListHandler convertToUser = new UserListHandler(fragment);
            Intrinsics.checkNotNullParameter(convertToGroups, "convertToGroups");
            Intrinsics.checkNotNullParameter(convertToUser, "convertToUser");
            // getEnabled() selects the flat user-list path. Both of its branches return, so only
            // one of the two handlers runs per update.
            if (subscriptionBundleMapper.getEnabled()) {
                ArrayList arrayList = null;
                Bundle bundle = subscriptionBundleMapper.getBundle();
                if (bundle != null) {
                    arrayList = bundle.getParcelableArrayList("pa_sub_list_key");
                }
                if (arrayList != null) {
                    // When the list is missing, UserListHandler is still called, with an empty
                    // ArrayList, so it runs on both branches.
                    convertToUser.invoke(subscriptionBundleMapper.convertToBundles(arrayList, true, false));
                    return;
                } else {
                    convertToUser.invoke(new ArrayList(0));
                    return;
                }
            }
            Bundle bundle2 = subscriptionBundleMapper.getBundle();
            ArrayList arrayList2 = bundle2 == null ? null : bundle2.getParcelableArrayList("pa_sub_group_key");
            // Without a group list, DataLoadedHandler still runs, with no tabs, no content and an
            // empty map.
            if (arrayList2 == null) {
                // The same empty list serves as both the tab list and the content list
                ArrayList emptyList = new ArrayList(0);
                convertToGroups.invoke(emptyList, emptyList, MapsKt.emptyMap());
                return;
            }
            // The three collections are created on first access through AppUtils.createLazy. The
            // final invoke reads all three, so they exist even when no group has items.
            Lazy contentByTab = AppUtils.createLazy(LinkedHashMapFactory.INSTANCE);
            Lazy leftTabs = AppUtils.createLazy(MutableListFactory.INSTANCE);
            Lazy selectedContent = AppUtils.createLazy(ArrayListFactory.INSTANCE);
            boolean isSelected = false;
            int i = 0;
            for (Object obj2 : arrayList2) {
                int i2 = i + 1;
                // i grows by one per element, so it can only be negative after int overflow, which
                // is reported through throwIndexOverflow.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SubscriptionGroupModel subscriptionGroupModel = (SubscriptionGroupModel) obj2;
                AppUtils.log(null, "---->title: " + ((Object) subscriptionGroupModel.getTitle()) + " groupIndex:" + i, 1);
                ArrayList<SubscriptionItemModel> sons = subscriptionGroupModel.getSons();
                // Groups whose sons list is null or empty get no tab and no content entry.
                if (!(sons == null || sons.isEmpty())) {
                    // The first group with items becomes the selected tab
                    if (((ArrayList) leftTabs.getValue()).size() == 0) {
                        isSelected = true;
                    }
                    ArrayList arrayList3 = (ArrayList) leftTabs.getValue();
                    // Each tab Bundle starts from the identity-only bundle of the mapper's Bundle,
                    // then receives its selected flag and its title.
                    Bundle tabBundle = AppUniversalContentConverter.Companion.getAtMostOnlyIdentityBundle(subscriptionBundleMapper.getBundle());
                    tabBundle.putBoolean("b_vertical_tab_selected_state_key", isSelected);
                    tabBundle.putString("s_vertical_tab_text_key", subscriptionGroupModel.getTitle());
                    arrayList3.add(tabBundle);
                    ArrayList<Bundle> groupItems = subscriptionBundleMapper.convertToBundles(sons, true, true);
                    // Only the first non-empty group sets isSelected, so selectedContent ends up
                    // holding exactly that group's converted items.
                    if (isSelected) {
                        ((ArrayList) selectedContent.getValue()).clear();
                        ((ArrayList) selectedContent.getValue()).addAll(groupItems);
                    }
                    // The map key is the tab's position in leftTabs (size minus one), not the
                    // group index i. Example: groups A (no sons), B (2 items) and C (1 item) give
                    // tabs [B selected, C], selectedContent holding B's 2 items, and the map {0:
                    // B, 1: C}.
                    AppUtils.log(null, "---->title2: " + ((Object) subscriptionGroupModel.getTitle()) + " groupIndex:" + i + " leftTabs.size:" + ((ArrayList) leftTabs.getValue()).size(), 1);
                    ((Map) contentByTab.getValue()).put(Integer.valueOf(((ArrayList) leftTabs.getValue()).size() - 1), groupItems);
                }
                // isSelected is reset for every group, so all later tabs get false.
                isSelected = false;
                i = i2;
            }
            convertToGroups.invoke((ArrayList) leftTabs.getValue(), (ArrayList) selectedContent.getValue(), (Map) contentByTab.getValue());
        }
    }
}
