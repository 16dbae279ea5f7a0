/*
 * Observes a Long count and shows or hides the small dot on the bottom tab keyed "personal". On
 * each change it asks the fragment for its tab manager, finds that tab's config by tag suffix,
 * maps the config to its TabLayout tab, and toggles the bottomTabDot view inside the tab's custom
 * view. If any link in that chain is missing (manager, config, tab, custom view or dot view), the
 * update does nothing.
 */
package app.main;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;
import com.sylato.rmt.main.MainFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BottomTabDotObserver implements Observer {
    public final MainFragment fragment;

    public BottomTabDotObserver(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Object match;
        MainFragment mainFragment = this.fragment;
        Long l2 = (Long) obj;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        // The manager can be null; then tab2 stays null and the final block is skipped.
        BottomTabManager bottomTabManager = mainFragment.getTabHelper();
        TabLayout.Tab tab2 = null;
        if (bottomTabManager != null) {
            String str = "personal";
            Intrinsics.checkNotNullParameter(str, "id");
            Intrinsics.checkNotNullParameter(str, "id");
            // Linear search keeps the first config whose tag ends in that tab key (the tag is
            // "position(-~!@#$%^*-)key"); with no match the tab stays null and nothing changes.
            Iterator<BottomTabManager.TabConfig> it = bottomTabManager.getTabConfigs().iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (((BottomTabManager.TabConfig) match).getTag().endsWith("(-~!@#$%^*-)" + str)) {
                    break;
                }
            }
            BottomTabManager.TabConfig tabConfig = (BottomTabManager.TabConfig) match;
            if (tabConfig != null) {
                Intrinsics.checkNotNullParameter(tabConfig, "tabConfig");
                tab2 = bottomTabManager.getTabsByConfig().get(tabConfig);
            }
        }
        if (tab2 != null) {
            View customView = tab2.getCustomView();
            if (customView != null) {
                View findViewById = customView.findViewById(R.id.bottomTabDot);
                if (findViewById != null) {
                    // A null value counts as non-zero: null or 5 show the dot (0, VISIBLE), and
                    // only exactly 0 hides it (8, GONE).
                    boolean z = l2 == null || l2.longValue() != 0;
                    findViewById.setVisibility(z ? 0 : 8);
                }
            }
        }
    }
}
