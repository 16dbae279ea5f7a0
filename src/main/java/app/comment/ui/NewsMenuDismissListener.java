/*
 * When the news menu dialog is dismissed, removes the menu helper from the observers of its
 * fragment's lifecycle.
 */
package app.comment.ui;

import android.content.DialogInterface;

import com.sylato.rmt.detail.NewsCommentMenuHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NewsMenuDismissListener implements DialogInterface.OnDismissListener {
    public final NewsCommentMenuHelper menuHelper;

    public final void onDismiss(DialogInterface dialogInterface) {
        NewsCommentMenuHelper newsCommentMenuHelper = this.menuHelper;
        Intrinsics.checkNotNullParameter(newsCommentMenuHelper, "this$0");
        // The helper is itself the lifecycle observer; this call is what ends its registration
        // once the dialog is gone.
        newsCommentMenuHelper.fragment.getLifecycle().removeObserver(newsCommentMenuHelper);
    }

    public NewsMenuDismissListener(NewsCommentMenuHelper newsCommentMenuHelper) {
        this.menuHelper = newsCommentMenuHelper;
    }
}
