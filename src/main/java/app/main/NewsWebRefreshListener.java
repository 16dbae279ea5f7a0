/*
 * Swipe-to-refresh handler for the web news fragment: rather than calling a dedicated reload, each
 * pull calls the fragment's onShow, so a refresh repeats what happens when the page is shown.
 */
package app.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.main.NewsWebContainerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewsWebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsWebContainerFragment fragment;

    public NewsWebRefreshListener(NewsWebContainerFragment newsWebContainerFragment) {
        this.fragment = newsWebContainerFragment;
    }

    @Override
    public final void onRefresh() {
        NewsWebContainerFragment newsWebContainerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(newsWebContainerFragment, "this$0");
        newsWebContainerFragment.onShow();
    }
}
