/*
 * Stateless listener that only writes a log line when the comment dialog appears, so the single
 * INSTANCE can be shared by every dialog.
 */
package app.comment.ui;

import android.content.DialogInterface;

import app.log2.AppUtils;

import com.sylato.rmt.detail.AppCommentDialog;

public final class CommentDialogShowListener implements DialogInterface.OnShowListener {
    public static final CommentDialogShowListener INSTANCE = new CommentDialogShowListener();

    @Override
    public final void onShow(DialogInterface dialog) {
        AppUtils.log(null, "AppCommentDialog onShow", 1);
    }
}
