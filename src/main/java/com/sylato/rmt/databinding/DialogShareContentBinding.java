package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Has the same shape as the video share dialog binding: a title, a spacer and a list of share
 * targets.
 */
public final class DialogShareContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView titleText;

    @NonNull
    public final RecyclerView shareRecyclerView;

    /**
     * The spacer view is accepted but not stored.
     */
    public DialogShareContentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBaseTextView titleText,
            @NonNull View spacerView,
            @NonNull RecyclerView shareRecyclerView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.shareRecyclerView = shareRecyclerView;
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
