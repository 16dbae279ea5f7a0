/*
 * Smoothly scrolls the context's RecyclerView to a stored adapter position, and treats -1 as a
 * request to go to the top.
 */
package app.comment.ui.action;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionRunnable implements Runnable {
    public final CommentViewContext owner;
    public final int position;

    public ScrollToPositionRunnable(CommentViewContext commentViewContext, int i2) {
        this.owner = commentViewContext;
        this.position = i2;
    }

    @Override
    public final void run() {
        CommentViewContext commentViewContext = this.owner;
        int i2 = this.position;
        Intrinsics.checkNotNullParameter(commentViewContext, "this$0");
        RecyclerView recyclerView = commentViewContext.getRecyclerView();
        Integer valueOf = Integer.valueOf(i2);
        boolean z2 = true;
        // -1 is turned into null, which sets z2 and scrolls to 0. For example, position 7 scrolls
        // to 7, and position -1 scrolls to 0.
        if (!(valueOf.intValue() != -1)) {
            valueOf = null;
        }
        if (valueOf != null) {
            z2 = false;
        }
        // Other negative values are passed through unchanged.
        recyclerView.smoothScrollToPosition(z2 ? 0 : valueOf.intValue());
    }
}
