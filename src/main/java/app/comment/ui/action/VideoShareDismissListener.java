/*
 * Dismisses the video share bottom dialog when the bound view is clicked.
 */
package app.comment.ui.action;

import android.view.View;

import com.sylato.rmt.detail.flow.VideoShareBottomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class VideoShareDismissListener implements View.OnClickListener {
    public final VideoShareBottomDialog dialog;

    public VideoShareDismissListener(VideoShareBottomDialog videoShareBottomDialog) {
        this.dialog = videoShareBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        VideoShareBottomDialog videoShareBottomDialog = this.dialog;
        // A null dialog throws here, before dismiss is reached.
        Intrinsics.checkNotNullParameter(videoShareBottomDialog, "this$0");
        videoShareBottomDialog.dismiss();
    }
}
