/*
 * Click handler that closes the search screen by finishing the activity that hosts the search
 * fragment.
 */
package app.fav.listeners;

import android.app.Activity;
import android.view.View;

import com.sylato.rmt.mine.fav.FavAndHistorySearchFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭搜索页面
 */
public final class FavSearchCloseListener implements View.OnClickListener {

    public final FavAndHistorySearchFragment fragment;

    public FavSearchCloseListener(FavAndHistorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavAndHistorySearchFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // getActivity returns null while the fragment is detached; the click then does nothing
        // instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }
}
