/*
 * Builds the custom view for each TabLayout tab when TabLayoutMediator asks for it. It inflates a
 * tab item layout and sets its title from the pager adapter's tab at the same position. It then
 * stores the binding as the tab's tag and styles the tab. The title stays empty when the adapter
 * or the item is missing.
 */
package app.discussion.post;

import android.view.LayoutInflater;
import android.view.View;

import app.log2.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylato.rmt.databinding.FragmentDiscussionContainerBinding;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.discussion.DiscussionPostPagerFragment;
import com.sylato.rmt.repository.DiscussionTabItemModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * TabLayout标题栏配置
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final DiscussionPostPagerFragment fragment;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        DiscussionPostPagerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        LayoutInflater from = fragment.getLayoutInflater();
        FragmentDiscussionContainerBinding dataBinding = fragment.binding;
        if (dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        TabLayout tabLayout = dataBinding.tabLayout;
        // attachToParent is false because the view is attached to the tab through setCustomView
        // below.
        TabItemOfTopLayoutBinding itemBinding = TabItemOfTopLayoutBinding.inflate(from, tabLayout, false);
        DiscussionPostPagerFragment.PostPagerAdapter adapter = fragment.pagerAdapter;
        if (adapter != null) {
            // getOrNull returns null for a position past the end of the list. A tab requested
            // before tabItems catches up gets a blank title instead of an exception.
            DiscussionTabItemModel item = CollectionsKt.getOrNull(adapter.tabItems, position);
            if (item != null) {
                itemBinding.title.setText(item.getTitle());
            }
        }
        // Keeping the binding as the tag lets code that holds the tab reach this tab's title view
        // later.
        tab.setTag(itemBinding);
        // Only the first tab shows its indicator; the other tabs' indicators are invisible.
        AppUtils.updateTabStyle(tab, position != 0 ? View.INVISIBLE : View.VISIBLE, false, null, null, 0, 30);
        tab.setCustomView(itemBinding.rootView);
    }

    public TabConfigurator(DiscussionPostPagerFragment fragment) {
        this.fragment = fragment;
    }
}
