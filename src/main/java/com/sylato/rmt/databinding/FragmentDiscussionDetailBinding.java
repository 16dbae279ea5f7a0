package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Exposes only the ConstraintLayout root and the ShapeableImageView avatar.
 */
public final class FragmentDiscussionDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Arguments come as rootView, topContainer, avatar, divider, in that order.
     */
    public FragmentDiscussionDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout topContainer,
            @NonNull ShapeableImageView avatar,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
