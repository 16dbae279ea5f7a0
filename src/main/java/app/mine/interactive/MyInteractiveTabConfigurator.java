/*
 * Builds each top tab of the interactive screen for a TabLayoutMediator. For the given position it
 * inflates a tab layout and sets its title from the InteractiveTab whose position matches. It then
 * stores the binding as the tab's tag and installs its root as the custom view. The fragment's
 * binding must already be set, because the tab layout is inflated against its top tab bar.
 */
package app.mine.interactive;

import android.view.LayoutInflater;
import android.view.View;

import app.log2.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylato.rmt.databinding.FragmentMyInteractiveBinding;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.mine.interactive.MyInteractiveFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MyInteractiveTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final MyInteractiveFragment fragment;

    public MyInteractiveTabConfigurator(MyInteractiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MyInteractiveFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        FragmentMyInteractiveBinding fragmentBinding = fragment.mBinding;
        // Throws if this runs before the fragment's binding is assigned.
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // attachToRoot is false because the tab receives the view through setCustomView below.
        TabItemOfTopLayoutBinding binding = TabItemOfTopLayoutBinding.inflate(
                layoutInflater, fragmentBinding.myInteractiveTopTab, false
        );
        // Find the tab for this position; falls back to REPLY when none matches
        InteractiveTab selectedTab = null;
        InteractiveTab[] tabs = InteractiveTab.values();
        // Scans the first three enum constants. A position none of them holds, such as 5, leaves
        // selectedTab null.
        for (int i = 0; i < 3; i++) {
            InteractiveTab candidate = tabs[i];
            if (candidate.position == position) {
                selectedTab = candidate;
                break;
            }
        }
        binding.title.setText(fragment.getString((selectedTab == null ? InteractiveTab.REPLY : selectedTab).titleRes));
        // The binding is kept as the tag so the title view can be reached from the Tab object.
        tab.setTag(binding);
        // Only the first tab shows its indicator; the other tabs' indicators are invisible.
        AppUtils.updateTabStyle(tab, (position != 0) ? View.INVISIBLE : View.VISIBLE, false, null, null, 0, 30);
        tab.setCustomView(binding.getRoot());
    }
}
