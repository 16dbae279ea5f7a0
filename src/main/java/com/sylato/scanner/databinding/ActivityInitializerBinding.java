package com.sylato.scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityInitializerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView splashImage;

    /**
     * initializerBackdrop, splashBrand and splashMessage are accepted but not stored. Only
     * rootView and splashImage are reachable from the binding.
     */
    public ActivityInitializerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView splashImage,
            @NonNull ImageView initializerBackdrop,
            @NonNull TextView splashBrand,
            @NonNull TextView splashMessage
    ) {
        this.rootView = rootView;
        this.splashImage = splashImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
