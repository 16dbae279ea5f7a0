package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.sylato.rmt.webkit.AppBaseWebView;

/**
 * Exposes the title, divider, loading view, action text and web view inside a content frame.
 */
public final class ActivityWriteOffBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppBaseTextView titleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final CycleLoadingView loadingView;

    @NonNull
    public final AppBaseTextView actionText;

    @NonNull
    public final AppBaseWebView webView;

    /**
     * The back image, spacer and hint text are accepted but not stored. Several parameters share a
     * type, so the argument order must match exactly.
     */
    public ActivityWriteOffBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backImage,
            @NonNull FrameLayout contentFrame,
            @NonNull View spacerView,
            @NonNull AppBaseTextView titleText,
            @NonNull View dividerView,
            @NonNull CycleLoadingView loadingView,
            @NonNull AppBaseTextView actionText,
            @NonNull AppBaseTextView hintText,
            @NonNull AppBaseWebView webView) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.loadingView = loadingView;
        this.actionText = actionText;
        this.webView = webView;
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
