/*
 * Handles the outcome of sending a comment. On success it clears the saved draft in the fragment's
 * arguments and passes the new comment bundle to the helper's success callback. On failure it
 * shows the server message, or a generic error text, as a long toast. After either outcome it
 * clears the helper's sending flag and dismisses its dialog.
 */
package app.comment.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.toast.ToastFactory;
import com.szpmc.rmt.R;
import com.sylato.rmt.detail.CommentHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CommentSendObserver implements Observer {
    public final Fragment fragment;
    public final CommentHelper helper;

    @Override
    public final void onChanged(@Nullable Object obj) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        Intrinsics.checkNotNullParameter(this.helper, "this$0");
        // A response without b_send_comment_state_key counts as a failed send.
        if (((Bundle) obj).getBoolean("b_send_comment_state_key", false)) {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                // Storing null under the draft key replaces any saved draft text. Without
                // arguments, there is nothing to clear.
                arguments.putString("arg_comment_draft_content_key", null);
            }
            Bundle newComment = (Bundle) ((Bundle) obj).getParcelable("bun_new_comment_obj_key");
            // A success without the new comment object skips the callback, but the sending state
            // is still reset below.
            if (newComment != null) {
                this.helper.sendSuccessCallback.invoke(newComment);
            }
        } else {
            String string = ((Bundle) obj).getString("s_send_comment_api_msg_key");
            if (string != null) {
                ToastFactory.createToast(fragment.getContext(), string, Toast.LENGTH_LONG).show();
            } else {
                // Falls back to a fixed error string when the server gave no message.
                ToastFactory.makeText(fragment.getContext(), R.string.comment_error_tip, Toast.LENGTH_LONG).show();
            }
        }
        // Runs after both outcomes, so the sending flag is cleared and the dialog closed after
        // every response.
        CommentHelper commentHelper = this.helper;
        commentHelper.isSending = false;
        AppCompatDialog appCompatDialog = commentHelper.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
    }

    public CommentSendObserver(Fragment fragment2, CommentHelper commentHelper) {
        this.fragment = fragment2;
        this.helper = commentHelper;
    }
}
