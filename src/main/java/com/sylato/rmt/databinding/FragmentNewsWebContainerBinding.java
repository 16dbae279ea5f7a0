package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;
import com.sylato.rmt.webkit.AppBaseWebView;

/**
 * ConstraintLayout root with a CustomSwipeRefreshLayout and an AppBaseWebView, each final and set
 * once here.
 */
public final class FragmentNewsWebContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppBaseWebView webView;

    public FragmentNewsWebContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomSwipeRefreshLayout swipeRefresh,
            @NonNull AppBaseWebView webView
    ) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
