/*
 * Swaps the fragment in the BlockActivity's blockContainer each time the observed Boolean changes.
 * TRUE shows a VideoFlowFragment for the open content URL from the activity's OpenInfoModel. FALSE
 * or null shows a NewsListContainerFragment built from the flag and the bundle given at
 * construction. Each change replaces whatever fragment the container held before.
 */
package app.arguments;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.szpmc.rmt.R;
import com.sylato.rmt.BaseFragment;
import com.sylato.rmt.content.BlockActivity;
import com.sylato.rmt.detail.flow.VideoFlowFragment;
import com.sylato.rmt.main.NewsListContainerFragment;
import com.sylato.rmt.repository.OpenInfoModel;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentSwapObserver implements Observer {
    public final BlockActivity activity;
    public final Bundle arguments;
    public final boolean fragmentFlag;

    public FragmentSwapObserver(BlockActivity blockActivity, boolean flag, Bundle bundle) {
        this.activity = blockActivity;
        this.fragmentFlag = flag;
        this.arguments = bundle;
    }

    @Override
    public final void onChanged(Object obj) {
        String openContentUrl;
        final BlockActivity blockActivity = this.activity;
        final boolean flag = this.fragmentFlag;
        final Bundle bundle = this.arguments;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(blockActivity, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$argument");
        FragmentTransaction transaction = blockActivity.getSupportFragmentManager().beginTransaction();
        BaseFragment baseFragment;
        // Only an exact Boolean.TRUE takes this branch. With no model or no URL the method returns
        // before replace, so the current fragment stays and the transaction begun above is never
        // committed.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            OpenInfoModel openInfoModel = blockActivity.getOpenInfoModel();
            if (openInfoModel != null) {
                openContentUrl = openInfoModel.getOpenContentUrl();
            } else {
                openContentUrl = null;
            }
            if (openContentUrl == null) {
                return;
            }
            baseFragment = VideoFlowFragment.Companion.newInstance(openContentUrl, flag);
        } else {
            NewsListContainerFragment.Companion factory = NewsListContainerFragment.Companion;
            NewsListContainerFragment newsListContainerFragment = new NewsListContainerFragment();
            // The third argument is true for FALSE and false for null. The bundle reaches the new
            // fragment through an ArgumentsApplier.
            factory.configure(newsListContainerFragment, flag, bool != null, new ArgumentsApplier(bundle));
            baseFragment = newsListContainerFragment;
        }
        // commitAllowingStateLoss lets the swap run even after the activity's state has been
        // saved.
        transaction.replace(R.id.blockContainer, baseFragment).commitAllowingStateLoss();
    }
}
