package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseEditText;
import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Exposes the send text and the comment input field.
 */
public final class DialogSendCommentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView sendText;

    @NonNull
    public final AppBaseEditText commentEdit;

    /**
     * The send text is taken before the edit field, and all arguments are stored.
     */
    public DialogSendCommentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBaseTextView sendText,
            @NonNull AppBaseEditText commentEdit) {
        this.rootLayout = rootLayout;
        this.sendText = sendText;
        this.commentEdit = commentEdit;
    }

    /**
     * Returns the constraint layout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
