package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.webkit.AppBaseWebView;
import com.szpmc.rmt.R;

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

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrowserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.browserTitle;
            AppBaseTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.webContainer;
            FrameLayout webContainer = rootView.findViewById(id);
            if (webContainer == null) {
                break missingId;
            }

            id = R.id.browserWebView;
            AppBaseWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webButton;
            ImageView webButton = rootView.findViewById(id);
            if (webButton == null) {
                break missingId;
            }

            id = R.id.viewMain;
            View viewMain = rootView.findViewById(id);
            if (viewMain == null) {
                break missingId;
            }

            return new FragmentBrowserBinding((ConstraintLayout) rootView, container, progressBar,
                textView, webContainer, webView, webButton, viewMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
