/*
 * Opens a quit confirmation dialog when the popup's button is tapped, then dismisses the popup.
 * The dialog cannot be cancelled by the back key or by an outside touch. Its cancel button only
 * closes it, and its quit button posts the quit subscribe event through
 * QuitSubscribeClickListener.
 */
package app.discussion.post;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.szpmc.rmt.R;

import kotlin.jvm.internal.Intrinsics;

public final class QuitDialogClickListener implements View.OnClickListener {

    public final DiscussionQuitPopup host;

    @Override
    public final void onClick(View v) {
        DiscussionQuitPopup host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        String actionName = host.activity.getString(R.string.discussion_quit_dialog_quit_btn);
        Intrinsics.checkNotNullExpressionValue(actionName, "mActivity.getString(R.string.discussion_quit_dialog_quit_btn)");
        String msg = host.activity.getString(R.string.discussion_quit_dialog_message);
        Intrinsics.checkNotNullExpressionValue(msg, "mActivity.getString(R.string.discussion_quit_dialog_message)");
        String hint = host.activity.getString(R.string.discussion_quit_dialog_cancel_btn);
        Intrinsics.checkNotNullExpressionValue(hint, "mActivity.getString(R.string.discussion_quit_dialog_cancel_btn)");
        // 退出操作提示弹窗
        new AlertDialog.Builder(host.activity)
                .setCancelable(false)
                .setMessage(msg)
                .setNegativeButton(hint, NoOpClickListener.INSTANCE)
                .setPositiveButton(actionName, new QuitSubscribeClickListener(host))
                .create()
                .show();
        // The popup is dismissed right after the dialog is shown, so the dialog stays on screen
        // alone. The quit listener still holds host so it can read its params later.
        host.dismiss();
    }

    public QuitDialogClickListener(DiscussionQuitPopup host) {
        this.host = host;
    }
}
