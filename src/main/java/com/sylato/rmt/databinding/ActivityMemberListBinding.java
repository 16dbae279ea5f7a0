package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.ConstraintViewGroup;

/**
 * Exposes only the avatar image and the title from the member list layout.
 */
public final class ActivityMemberListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView titleText;

    /**
     * The content frame and the member group are accepted but not stored, so they cannot be
     * reached through this binding.
     */
    public ActivityMemberListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull ImageView avatarImage,
            @NonNull ConstraintViewGroup memberGroup,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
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
