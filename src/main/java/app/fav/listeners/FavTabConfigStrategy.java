/*
 * Tab setup callback for TabLayoutMediator. For each tab position, it inflates a custom tab layout
 * against the activity's top tab bar and sets the title from the FavHistoryTab entry whose
 * position matches. It then stores the binding as the tab's tag, applies the indicator style and
 * installs the view as the tab's custom view.
 */
package app.fav.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.log2.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylato.rmt.databinding.ActivityFavAndHistoryBinding;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.mine.fav.FavAndHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tab配置
 */
public final class FavTabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final FavAndHistoryActivity activity;

    public FavTabConfigStrategy(FavAndHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int flag) {
        FavAndHistoryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        LayoutInflater from = activity.getLayoutInflater();
        // mBinding must be assigned before the mediator configures tabs, or this throws.
        ActivityFavAndHistoryBinding binding = activity.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        TabLayout tabLayout = binding.favHTopTab;
        // The top tab bar is passed only for layout params (attach is false); the view is added to
        // the tab later through setCustomView.
        TabItemOfTopLayoutBinding inflate = TabItemOfTopLayoutBinding.inflate(from, tabLayout, false);
        TextView textView = inflate.title;
        Object obj = null;
        // Linear search over the enum entries; the first entry whose position equals the flag
        // wins.
        for (Object msg : FavHistoryTab.values()) {
            if (((FavHistoryTab) msg).position == flag) {
                obj = msg;
                break;
            }
        }
        FavHistoryTab tab2 = (FavHistoryTab) obj;
        // Any flag that no entry uses falls back to the FAV title rather than failing.
        if (tab2 == null) {
            tab2 = FavHistoryTab.FAV;
        }
        textView.setText(activity.getString(tab2.titleRes));
        // The tag keeps the inflated binding so code holding the tab can reach its title view
        // later.
        tab.setTag(inflate);
        // Only the first tab (flag 0) shows its indicator; the other tabs' indicators are invisible.
        AppUtils.updateTabStyle(tab, flag != 0 ? View.INVISIBLE : View.VISIBLE, false, null, null, 0, 30);
        tab.setCustomView(inflate.getRoot());

    }
}
