/*
 * Runnable that smooth-scrolls a news detail fragment's recycler view to a stored position.
 * CommentSendObserver2 posts it with a delay, so the fragment's binding must still be usable when
 * it runs.
 */
package app.comment.ui;

import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionTask implements Runnable {
    public final NewsDetailFragment fragment;
    public final int position;

    @Override
    public final void run() {
        NewsDetailFragment fragment = this.fragment;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        fragment.getBinding().recyclerView.smoothScrollToPosition(position);
    }

    public ScrollToPositionTask(NewsDetailFragment newsDetailFragment, int i) {
        this.fragment = newsDetailFragment;
        this.position = i;
    }
}
