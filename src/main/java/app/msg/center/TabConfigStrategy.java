package app.msg.center;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.msg.MsgCenterActivity;

import app.log2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final MsgCenterActivity activity;
    public final TabLayout tabLayout;

    public TabConfigStrategy(MsgCenterActivity msgCenterActivity, TabLayout tabLayout) {
        this.activity = msgCenterActivity;
        this.tabLayout = tabLayout;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i2) {
        MsgTab msgTab;
        MsgCenterActivity msgCenterActivity = this.activity;
        TabLayout tabLayout = this.tabLayout;
        Intrinsics.checkNotNullParameter(msgCenterActivity, "this$0");
        Intrinsics.checkNotNullParameter(tabLayout, "$this_apply");
        Intrinsics.checkNotNullParameter(tab, "tab");
        TabItemOfTopLayoutBinding inflate = TabItemOfTopLayoutBinding.inflate(msgCenterActivity.getLayoutInflater(), tabLayout, false);
        TextView textView = inflate.title;
        MsgTab[] values = MsgTab.values();
        int length = values.length;
        int i4 = 0;
        while (true) {
            if (i4 >= length) {
                msgTab = null;
                break;
            }
            msgTab = values[i4];
            if (msgTab.position == i2) {
                break;
            }
            i4++;
        }
        if (msgTab == null) {
            msgTab = MsgTab.SYS;
        }
        int ordinal = msgTab.ordinal();
        if (ordinal == 0) {
            msgCenterActivity.sysTabBinding = inflate;
        } else if (ordinal == 1) {
            msgCenterActivity.relateMeTabBinding = inflate;
        }
        textView.setText(msgCenterActivity.getString(msgTab.titleRes));
        tab.setTag(inflate);
        boolean z = true;
        if (i2 != 0) {
            z = false;
        }
        AppUtils.updateTabStyle(tab, z ? View.VISIBLE : View.INVISIBLE, false, null, null, 0, 30);
        tab.setCustomView(inflate.getRoot());
    }
}
