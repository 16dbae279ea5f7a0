/*
 * When the comment menu dialog is dismissed, unregisters the menu helper from its fragment's
 * lifecycle.
 */
package app.comment.ui;

import android.content.DialogInterface;

import com.sylato.rmt.detail.NewsCommentMenuHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CommentMenuDismissListener implements DialogInterface.OnDismissListener {
    public final NewsCommentMenuHelper menuHelper;

    public final void onDismiss(DialogInterface dialogInterface) {
        NewsCommentMenuHelper newsCommentMenuHelper = this.menuHelper;
        Intrinsics.checkNotNullParameter(newsCommentMenuHelper, "this$0");
        // The helper is itself the lifecycle observer; if this does not run on dismissal, the
        // helper stays registered for as long as the fragment's lifecycle lasts.
        newsCommentMenuHelper.fragment.getLifecycle().removeObserver(newsCommentMenuHelper);
    }

    public CommentMenuDismissListener(NewsCommentMenuHelper newsCommentMenuHelper) {
        this.menuHelper = newsCommentMenuHelper;
    }
}
