package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root, so any child views must be found through that root.
 */
public final class ActivityPersonalActBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The content frame is accepted but not stored.
     */
    public ActivityPersonalActBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootLayout;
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
