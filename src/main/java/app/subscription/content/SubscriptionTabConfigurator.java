/*
 * Builds each top tab of SubscriptionTabFragment for a TabLayoutMediator. It inflates a
 * TabItemOfTopLayoutBinding and sets its title from SubscriptionTabFragment.TAB_TITLES by
 * position. It then stores the binding as the tab's tag, styles the indicator and installs the
 * binding's root as the tab's custom view.
 */
package app.subscription.content;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylato.rmt.databinding.FragmentSubscriptionTabBinding;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.subscription.SubscriptionTabFragment;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final SubscriptionTabFragment fragment;

    public SubscriptionTabConfigurator(SubscriptionTabFragment subscriptionTabFragment) {
        this.fragment = subscriptionTabFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        SubscriptionTabFragment fragment = this.fragment;
        SubscriptionTabFragment.Companion subscriptionTabFragment = SubscriptionTabFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        FragmentSubscriptionTabBinding fragmentSubscriptionTabBinding = fragment.mBinding;
        if (fragmentSubscriptionTabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The view is inflated with tabLayout as parent for its layout params but is not attached
        // (false), because the tab takes it through setCustomView.
        TabItemOfTopLayoutBinding inflate = TabItemOfTopLayoutBinding.inflate(layoutInflater, fragmentSubscriptionTabBinding.tabLayout, false);
        TextView textView = inflate.title;
        // TAB_TITLES holds string resource ids. getOrNull gives null for a position outside it,
        // and the title text is then set to null instead of failing.
        Integer num = (Integer) AppUtils.getOrNull(SubscriptionTabFragment.TAB_TITLES, i);
        textView.setText(num == null ? null : fragment.getString(num.intValue()));
        // The binding is kept as the tag so the title view can be reached from the tab later.
        tab.setTag(inflate);
        // Only the first tab shows its indicator; the other tabs' indicators are invisible.
        AppUtils.updateTabStyle(tab, i != 0 ? View.INVISIBLE : View.VISIBLE, false, null, null, 0, 30);
        // The custom view is installed last, after the title and the indicator style are in place.
        tab.setCustomView(inflate.getRoot());
    }
}
