/*
 * Click handler bound to one tab: it logs the tab's position and asks the secondary tab fragment
 * to switch its content to that position.
 */
package app.main;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sylato.rmt.main.SecondaryTabFragment;

import app.log2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectClickListener implements View.OnClickListener {
    public final SecondaryTabFragment fragment;
    public final TabLayout.Tab tab;

    public TabSelectClickListener(TabLayout.Tab tab2, SecondaryTabFragment secondaryTabFragment) {
        this.tab = tab2;
        this.fragment = secondaryTabFragment;
    }

    @Override
    public final void onClick(View view) {
        TabLayout.Tab tab2 = this.tab;
        SecondaryTabFragment secondaryTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(tab2, "$this_apply");
        Intrinsics.checkNotNullParameter(secondaryTabFragment, "this$0");
        AppUtils.log(null, Intrinsics.stringPlus("onClick to switchTabContent position: ", Integer.valueOf(tab2.getPosition())), 1);
        // The position is read at click time, not at construction, so it follows the tab if tabs
        // shift before the click.
        secondaryTabFragment.switchTabContent2(tab2.getPosition());
    }
}
