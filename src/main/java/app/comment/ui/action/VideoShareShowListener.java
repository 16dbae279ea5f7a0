/*
 * When the video share dialog is shown, clears the background of the bottom sheet frame that
 * AppUtils.getBottomSheetLayout finds for it.
 */
package app.comment.ui.action;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import app.log2.AppUtils;
import com.sylato.rmt.detail.flow.VideoShareBottomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class VideoShareShowListener implements DialogInterface.OnShowListener {
    public final VideoShareBottomDialog dialog;

    public VideoShareShowListener(VideoShareBottomDialog videoShareBottomDialog) {
        this.dialog = videoShareBottomDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        VideoShareBottomDialog videoShareBottomDialog = this.dialog;
        Intrinsics.checkNotNullParameter(videoShareBottomDialog, "this$0");
        // The frame is looked up each time the dialog is shown.
        FrameLayout bottomSheetLayout = AppUtils.getBottomSheetLayout(videoShareBottomDialog);
        // If no bottom sheet frame is found, the background stays as it was.
        if (bottomSheetLayout != null) {
            bottomSheetLayout.setBackground(null);
        }
    }
}
