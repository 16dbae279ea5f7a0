/*
 * Validates the comment typed in the send dialog and hands it to the dialog's send callback. The
 * checks run in order: empty or blank text, then the length limit, then sending. Only the last
 * step sends.
 */
package app.comment.ui;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.DialogSendCommentBinding;
import com.sylato.rmt.detail.AppCommentDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.toast.ToastFactory;

public final class SendCommentClickListener implements View.OnClickListener {
    public final DialogSendCommentBinding binding;
    public final AppCommentDialog dialog;

    @Override
    public final void onClick(View view) {
        DialogSendCommentBinding binding = this.binding;
        AppCommentDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Editable text = binding.commentEdit.getText();
        String content;
        if (text == null) {
            content = null;
        } else {
            content = text.toString();
        }
        // The expression is 1 when the text is null or only whitespace. In that case the user sees
        // the empty-comment hint and nothing is sent.
        if ((content != null && !StringsKt.isBlank(content) ? 0 : 1) != 0) {
            binding.commentEdit.setHint(R.string.comment_empty_hint_text);
        } else if (content.length() > dialog.maxLength) {
            ToastFactory.createToast(dialog.getContext(),
                    dialog.getContext().getString(R.string.comment_limit_tip_text, Integer.valueOf(dialog.maxLength)), Toast.LENGTH_LONG).show();
        } else {
            dialog.sendCallback.invoke(content);
        }
    }

    public SendCommentClickListener(DialogSendCommentBinding binding, AppCommentDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }
}
