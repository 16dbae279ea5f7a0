package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Binding for a simple comment row: author, date, like controls, an action area and the comment
 * text.
 */
public final class ItemCommentSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SylatoBoldTextView authorText;

    @NonNull
    public final ImageView authorIcon;

    @NonNull
    public final BaseTextView dateText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final AppBaseTextView likeCountText;

    @NonNull
    public final View actionView;

    @NonNull
    public final BaseTextView contentText;

    /**
     * actionView3 is stored as actionView. actionIconView is accepted but not kept. Argument order
     * matters because several parameters share the same View and ImageView types.
     */
    public ItemCommentSimpleBinding(@NonNull ConstraintLayout rootLayout, @NonNull SylatoBoldTextView authorText, @NonNull ImageView authorIcon, @NonNull BaseTextView dateText, @NonNull View dividerView, @NonNull ImageView likeIcon, @NonNull AppBaseTextView likeCountText, @NonNull View actionView3, @NonNull ImageView actionIconView, @NonNull BaseTextView contentText) {
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.authorIcon = authorIcon;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.actionView = actionView3;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
