package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references to the views of one screen layout, with the constraint layout as its
 * root.
 */
public final class ActivityBlockBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView blockImage;

    /**
     * Only the root and the image are kept as fields, so the two frame layouts cannot be reached
     * through this binding.
     */
    public ActivityBlockBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView blockImage,
            @NonNull FrameLayout contentFrame,
            @NonNull FrameLayout emptyFrame) {
        this.rootLayout = rootLayout;
        this.blockImage = blockImage;
    }

    /**
     * Returns the same root layout that was passed to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
