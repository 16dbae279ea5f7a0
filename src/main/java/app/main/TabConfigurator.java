/*
 * Configures each top tab that a TabLayoutMediator creates for the fragment's pager. For every
 * position it inflates a custom tab item layout, stores the binding as the tab's tag, applies the
 * initial style (selected only at position 0), lets a title binder fill the item for that
 * position, and finally installs the item's root as the tab's custom view. The binding and the
 * fragment are captured at construction and shared across all positions.
 */
package app.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylato.rmt.databinding.FragmentViewpagerBinding;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.main.MainItemFragment;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final FragmentViewpagerBinding binding;
    public final MainItemFragment fragment;

    public TabConfigurator(FragmentViewpagerBinding fragmentViewpagerBinding, MainItemFragment mainItemFragment) {
        this.binding = fragmentViewpagerBinding;
        this.fragment = mainItemFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i2) {
        FragmentViewpagerBinding fragmentViewpagerBinding = this.binding;
        MainItemFragment mainItemFragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragmentViewpagerBinding, "$this_ensureTabPagerUI");
        Intrinsics.checkNotNullParameter(mainItemFragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "childTab");
        ViewGroup viewGroup = fragmentViewpagerBinding.tabLayout;
        Intrinsics.checkNotNullExpressionValue(viewGroup, "childTabLayout");
        // Position 0 is treated as the initially selected tab.
        boolean z = i2 == 0;
        TabTitleBinder tabTitleBinder = new TabTitleBinder(mainItemFragment, i2);
        Intrinsics.checkNotNullParameter(tab, "<this>");
        Intrinsics.checkNotNullParameter(viewGroup, "parentLayout");
        // The tab layout serves as the inflation parent so layout params resolve, while
        // attachToRoot false leaves adding the view to setCustomView below.
        TabItemOfTopLayoutBinding inflate = TabItemOfTopLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // The binding is kept as the tag so it can be read back from the tab later.
        tab.setTag(inflate);
        // Only the first tab starts out selected and visible
        int i4 = View.VISIBLE;
        if (Boolean.TRUE == null) {
            i4 = View.INVISIBLE;
        }
        if (!z) {
            i4 = View.INVISIBLE;
        }
        // Tab 0 gets a visible indicator and a selected style; e.g. position 2 gets an invisible
        // one.
        AppUtils.updateTabStyle(tab, i4, z, null, null, 0, 16);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        // The binder runs before setCustomView, so the item is filled in before it is attached to
        // the tab.
        tabTitleBinder.invoke(inflate);
        tab.setCustomView(inflate.getRoot());
    }
}
