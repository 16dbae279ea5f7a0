package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.webkit.AppBaseWebView;

/**
 * Root, progress bar, text view, and an AppBaseWebView with its FrameLayout holder; every field is
 * final and non-null.
 */
public final class FragmentBrowserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final AppBaseTextView textView;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final AppBaseWebView webView;

    /**
     * Eight positional arguments; container and webContainer are both FrameLayout, so mixing them
     * up compiles but binds the wrong holder.
     */
    public FragmentBrowserBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout container,
        @NonNull ContentLoadingProgressBar progressBar,
        @NonNull AppBaseTextView textView,
        @NonNull FrameLayout webContainer,
        @NonNull AppBaseWebView webView,
        @NonNull ImageView webButton,
        @NonNull View viewMain
    ) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.textView = textView;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
