/*
 * Runnable that checks whether the comment detail list has reached its footer and, if so, asks the
 * fragment to load the next page. It reads the list through the fragment's binding, so it must run
 * only after that binding is set.
 */
package app.comment.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.databinding.FragmentCommentDetailBinding;
import com.sylato.rmt.detail.CommentDetailFragment;
import com.sylato.rmt.detail.GoDownToBottomListener;

import app.logging.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ArriveBottomRunnable implements Runnable {
    public final CommentDetailFragment fragment;

    @Override
    public final void run() {
        CommentDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        FragmentCommentDetailBinding binding = fragment.mCommentDetailBinding;
        // An unset binding throws an uninitialized-property exception instead of returning, so
        // running this before the view exists crashes.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCommentDetailBinding");
            throw null;
        }
        RecyclerView recyclerView = binding.commentDetailList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mCommentDetailBinding.commentDetailList");
        // The check is given item type 6, and only a true result leads to loadNextPage below.
        boolean isAlreadyToFooter = GoDownToBottomListener.isLastItemOfType(recyclerView, 6);
        EventLogger.logWithFlag(isAlreadyToFooter, "FooterItemState judgeLoadNextData isAlreadyToFooter:", null, 1);
        if (isAlreadyToFooter) {
            fragment.loadNextPage();
        }
    }

    public ArriveBottomRunnable(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }
}
