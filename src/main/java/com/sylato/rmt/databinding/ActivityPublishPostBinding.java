package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.utils.PointLoadingView;

/**
 * Exposes two check boxes with their dividers, a list, an add image and the submit and cancel
 * texts.
 */
public final class ActivityPublishPostBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final AppBaseTextView submitText;

    @NonNull
    public final AppBaseTextView cancelText;

    /**
     * Fifteen views are taken but only nine are stored. The header, footer, loading frame, bottom
     * view, empty frame and progress view are not reachable through this binding. Because
     * arguments are positional, callers must keep this exact order.
     */
    public ActivityPublishPostBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox firstCheckBox,
            @NonNull View firstDivider,
            @NonNull CheckBox secondCheckBox,
            @NonNull View secondDivider,
            @NonNull View headerView,
            @NonNull RecyclerView recyclerView,
            @NonNull View footerView,
            @NonNull ImageView addImage,
            @NonNull FrameLayout loadingFrame,
            @NonNull View bottomView,
            @NonNull FrameLayout emptyFrame,
            @NonNull PointLoadingView progressView,
            @NonNull AppBaseTextView submitText,
            @NonNull AppBaseTextView cancelText) {
        this.rootLayout = rootLayout;
        this.firstCheckBox = firstCheckBox;
        this.firstDivider = firstDivider;
        this.secondCheckBox = secondCheckBox;
        this.secondDivider = secondDivider;
        this.recyclerView = recyclerView;
        this.addImage = addImage;
        this.submitText = submitText;
        this.cancelText = cancelText;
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
