/*
 * Runnable that hides the news detail loading UI by calling showLoadingUi(false) on the fragment
 * it holds. As a Runnable, it can be posted to run later.
 */
package app.comment.ui;

import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailRefreshRunnable implements Runnable {
    public final NewsDetailFragment fragment;

    @Override
    public final void run() {
        NewsDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showLoadingUi(false);
    }

    public NewsDetailRefreshRunnable(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }
}
