/*
 * Closes the video comment bottom sheet when the bound view is clicked.
 */
package app.comment.ui.action;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CommentDialogDismissListener implements View.OnClickListener {
    public final VideoCommentDialogFragment fragment;

    public CommentDialogDismissListener(VideoCommentDialogFragment videoCommentDialogFragment) {
        this.fragment = videoCommentDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The field is read through its BottomSheetDialogFragment supertype, which provides
        // dismiss from DialogFragment.
        BottomSheetDialogFragment videoCommentDialogFragment = this.fragment;
        // A null fragment throws here, before dismiss is called.
        Intrinsics.checkNotNullParameter(videoCommentDialogFragment, "this$0");
        videoCommentDialogFragment.dismiss();
    }
}
