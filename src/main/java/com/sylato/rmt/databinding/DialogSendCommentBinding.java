/*
 * Inflates or binds the dialog_send_comment layout and exposes its ConstraintLayout root, an
 * AppBaseTextView under R.id.sendText and an AppBaseEditText under R.id.commentEdit. bind looks up
 * the send text first and the edit field second, then stores both. Either being absent ends
 * binding with a NullPointerException naming its id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class DialogSendCommentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView sendText;

    @NonNull
    public final AppBaseEditText commentEdit;

    public DialogSendCommentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBaseTextView sendText,
            @NonNull AppBaseEditText commentEdit) {
        this.rootLayout = rootLayout;
        this.sendText = sendText;
        this.commentEdit = commentEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout root itself for bind to cast.
        View root = inflater.inflate(R.layout.dialog_send_comment, parent, false);
        if (attachToParent) {
            // Only runs with attachToParent true; a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendCommentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.sendText;
            // A view with this id of a class other than AppBaseTextView throws ClassCastException
            // on assignment.
            AppBaseTextView sendText = rootView.findViewById(id);
            if (sendText == null) {
                break missingId;
            }

            id = R.id.commentEdit;
            AppBaseEditText commentEdit = rootView.findViewById(id);
            if (commentEdit == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout.
            return new DialogSendCommentBinding((ConstraintLayout) rootView, sendText, commentEdit);
        }
        // Example: with sendText present but commentEdit absent, id holds R.id.commentEdit and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
