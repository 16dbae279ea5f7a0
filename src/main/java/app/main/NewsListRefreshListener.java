/*
 * Swipe-to-refresh handler that reloads the news list fragment's data each time the user pulls
 * down.
 */
package app.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.main.NewsListContainerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsListContainerFragment fragment;

    public NewsListRefreshListener(NewsListContainerFragment newsListContainerFragment) {
        this.fragment = newsListContainerFragment;
    }

    @Override
    public final void onRefresh() {
        NewsListContainerFragment newsListContainerFragment = this.fragment;
        NewsListContainerFragment.Companion factory = NewsListContainerFragment.Companion;
        Intrinsics.checkNotNullParameter(newsListContainerFragment, "this$0");
        // Every pull calls loadData with the same fixed pair of flags, true and then false;
        // nothing from the gesture itself is passed on.
        newsListContainerFragment.loadData(true, false);
    }
}
