/*
 * Builds the two top tabs of SubscriptionActivity for a TabLayoutMediator. Each title depends on
 * the tab position and on the subUiType given at construction. The inflated binding is stored as
 * the tab's tag, the indicator is styled, and the binding's root is installed as the custom view.
 */
package app.subscription.content;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.ActivitySubscriptionBinding;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.subscription.SubscriptionActivity;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionUiTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final SubscriptionActivity activity;
    /**
     * Chooses between the news wording and the discussion wording for both titles.
     */
    public final SubscriptionContentType subUiType;

    public SubscriptionUiTabConfigurator(SubscriptionActivity subscriptionActivity, SubscriptionContentType subscriptionContentType) {
        this.activity = subscriptionActivity;
        this.subUiType = subscriptionContentType;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        SubscriptionActivity activity = this.activity;
        SubscriptionContentType subUiType = this.subUiType;
        SubscriptionActivity.IntentFactory intentFactory = SubscriptionActivity.LAUNCHER;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(subUiType, "$subUiType");
        Intrinsics.checkNotNullParameter(tab, "tab");
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        ActivitySubscriptionBinding activitySubscriptionBinding = activity.binding;
        if (activitySubscriptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Inflated against tabLayout for its layout params but not attached, because setCustomView
        // adds it to the tab.
        TabItemOfTopLayoutBinding inflate = TabItemOfTopLayoutBinding.inflate(layoutInflater, activitySubscriptionBinding.tabLayout, false);
        // Position 0 takes the "my" title and position 1 the "all" title. News selects the news
        // strings, and any other type selects the discussion strings. Example: i = 1 with
        // Discussion gives R.string.all_discussion_subscription. Any position beyond 1 gets an
        // empty title.
        String string = i != 0 ? i != 1 ? "" : subUiType == SubscriptionContentType.News ? activity.getString(R.string.all_news_subscription) : activity.getString(R.string.all_discussion_subscription) : subUiType == SubscriptionContentType.News ? activity.getString(R.string.my_news_subscription) : activity.getString(R.string.my_discussion_subscription);
        inflate.title.setText(string);
        // Kept as the tag so the title view can be found from the tab later.
        tab.setTag(inflate);
        // Only the first tab shows its indicator; the other tabs' indicators are invisible.
        AppUtils.updateTabStyle(tab, i != 0 ? View.INVISIBLE : View.VISIBLE, false, null, null, 0, 30);
        tab.setCustomView(inflate.getRoot());
    }
}
