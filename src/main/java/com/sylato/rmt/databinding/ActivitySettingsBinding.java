package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Exposes the content frame, a list and the title under one constraint layout root.
 */
public final class ActivitySettingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppBaseTextView titleText;

    /**
     * The back image and divider are accepted but not stored. Arguments are positional, so callers
     * must keep this exact order.
     */
    public ActivitySettingsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backImage,
            @NonNull FrameLayout contentFrame,
            @NonNull View dividerView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppBaseTextView titleText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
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
