package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.ConstraintViewGroup;

/**
 * Exposes the input field together with its clear, back, save, hint and count views.
 */
public final class ActivitySettingsEditBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView countText;

    /**
     * Of the eight arguments, only the input group is not stored. The image and text parameters
     * share types, so swapping two of them would still compile but bind the wrong views.
     */
    public ActivitySettingsEditBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView clearImage,
            @NonNull ImageView backImage,
            @NonNull EditText inputEdit,
            @NonNull TextView saveText,
            @NonNull TextView hintText,
            @NonNull TextView countText,
            @NonNull ConstraintViewGroup inputGroup) {
        this.rootLayout = rootLayout;
        this.clearImage = clearImage;
        this.backImage = backImage;
        this.inputEdit = inputEdit;
        this.saveText = saveText;
        this.hintText = hintText;
        this.countText = countText;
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
