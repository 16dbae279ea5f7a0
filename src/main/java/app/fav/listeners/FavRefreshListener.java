/*
 * Pull-to-refresh listener: each swipe gesture calls the fragment's observeTabData. The listener
 * keeps no state beyond the fragment reference and does not stop the refresh indicator itself.
 */
package app.fav.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.mine.fav.FavAndHistoryFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 下拉刷新
 */
public final class FavRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FavAndHistoryFragment fragment;

    public FavRefreshListener(FavAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        FavAndHistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.observeTabData();
    }
}
