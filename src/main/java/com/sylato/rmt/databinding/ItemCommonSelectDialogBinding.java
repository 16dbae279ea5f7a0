package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Binding for a select dialog row: an icon and a title text under a ConstraintLayout root.
 */
public final class ItemCommonSelectDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppBaseTextView titleText;

    /**
     * Stores the three views as given. Callers are responsible for passing non-null views of the
     * right layout.
     */
    public ItemCommonSelectDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage, @NonNull AppBaseTextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
