package app.msg.center;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylato.rmt.databinding.ActivityMsgCenterBinding;
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding;
import com.sylato.rmt.msg.MsgCenterActivity;
import com.sylato.rmt.repository.UserMsgCountModel;

import app.log2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MsgCountObserver implements Observer {
    public final MsgCenterActivity activity;

    public MsgCountObserver(MsgCenterActivity msgCenterActivity) {
        this.activity = msgCenterActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MsgCenterActivity msgCenterActivity = this.activity;
        UserMsgCountModel model = (UserMsgCountModel) obj;
        Intrinsics.checkNotNullParameter(msgCenterActivity, "this$0");
        View view = null;
        if (!msgCenterActivity.attached) {
            ActivityMsgCenterBinding activityMsgCenterBinding = msgCenterActivity.binding;
            if (activityMsgCenterBinding != null) {
                ViewPager2 viewPager2 = activityMsgCenterBinding.viewPager;
                viewPager2.setAdapter(msgCenterActivity.new MsgPagerAdapter(msgCenterActivity));
                Intrinsics.checkNotNullExpressionValue(viewPager2, "");
                AppUtils.setupViewPager(viewPager2);
                viewPager2.setOffscreenPageLimit(2);
                ActivityMsgCenterBinding activityMsgCenterBinding2 = msgCenterActivity.binding;
                if (activityMsgCenterBinding2 != null) {
                    TabLayout tabLayout = activityMsgCenterBinding2.tabLayout;
                    msgCenterActivity.tabLayoutMediator = new TabLayoutMediator(tabLayout, activityMsgCenterBinding2.viewPager, new TabConfigStrategy(msgCenterActivity, tabLayout));
                    tabLayout.addOnTabSelectedListener(new MsgCenterTabListener(msgCenterActivity));
                    TabLayoutMediator tabLayoutMediator = msgCenterActivity.tabLayoutMediator;
                    if (tabLayoutMediator != null) {
                        try {
                            tabLayoutMediator.attach();
                        } catch (Throwable th) {
                            AppUtils.logError(th);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        TabItemOfTopLayoutBinding tabItemOfTopLayoutBinding = msgCenterActivity.sysTabBinding;
        View view2 = tabItemOfTopLayoutBinding == null ? null : tabItemOfTopLayoutBinding.dot;
        if (view2 != null) {
            view2.setVisibility(model.getSysMsgCountValue() == 0 ? 4 : 0);
        }
        TabItemOfTopLayoutBinding tabItemOfTopLayoutBinding2 = msgCenterActivity.relateMeTabBinding;
        if (tabItemOfTopLayoutBinding2 != null) {
            view = tabItemOfTopLayoutBinding2.dot;
        }
        if (view != null) {
            view.setVisibility(model.getRelateMeCountValue() == 0 ? 4 : 0);
        }
        if (!msgCenterActivity.attached) {
            msgCenterActivity.markTabRead(MsgTab.SYS);
        }
        msgCenterActivity.attached = true;
    }
}
