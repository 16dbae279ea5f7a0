package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.sylato.rmt.webkit.AppBaseWebView;
import com.szpmc.rmt.R;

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

    @NonNull
    public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_write_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWriteOffBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.writeOffBackBtn;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.spacerView;
            View spacerView = rootView.findViewById(id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppBaseTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            CycleLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.actionText;
            AppBaseTextView actionText = rootView.findViewById(id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.hintText;
            AppBaseTextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.webView;
            AppBaseWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityWriteOffBinding((ConstraintLayout) rootView, backImage, contentFrame,
                spacerView, titleText, dividerView, loadingView, actionText, hintText, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
