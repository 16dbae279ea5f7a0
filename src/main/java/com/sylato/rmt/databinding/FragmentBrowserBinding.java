/*
 * Gives typed access to the fragment_browser layout. inflate inflates it unattached, optionally
 * attaches it to the parent, and calls bind, which resolves seven ids in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. Only when all seven are found does
 * bind cast the root to ConstraintLayout and call the constructor.
 */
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

public final class FragmentBrowserBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under id browserFullVideoPlaceholder; it is the first lookup in bind, so a layout
     * lacking it fails before any other view is checked.
     */
    @NonNull
    public final FrameLayout browserFullVideoPlaceholder;

    @NonNull
    public final ContentLoadingProgressBar browserLoadingBar;

    @NonNull
    public final AppBaseTextView browserTitle;

    @NonNull
    public final FrameLayout browserToolbar;

    /**
     * The AppBaseWebView found under id browserWebView; bind throws a ClassCastException if the
     * view under that id is of another class.
     */
    @NonNull
    public final AppBaseWebView browserWebView;

    /**
     * Eight positional arguments; browserFullVideoPlaceholder and browserToolbar are both FrameLayout, so mixing them
     * up compiles but binds the wrong holder.
     */
    public FragmentBrowserBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout browserFullVideoPlaceholder,
        @NonNull ContentLoadingProgressBar browserLoadingBar,
        @NonNull AppBaseTextView browserTitle,
        @NonNull FrameLayout browserToolbar,
        @NonNull AppBaseWebView browserWebView,
        @NonNull ImageView webButton,
        @NonNull View viewMain
    ) {
        this.rootView = rootView;
        this.browserFullVideoPlaceholder = browserFullVideoPlaceholder;
        this.browserLoadingBar = browserLoadingBar;
        this.browserTitle = browserTitle;
        this.browserToolbar = browserToolbar;
        this.browserWebView = browserWebView;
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
        // attachToRoot false makes inflate return the layout root, not parent, which is the view
        // bind must receive; parent still sets its layout params.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; with attachToParent true and parent null this throws a
            // NullPointerException.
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
            id = R.id.browserFullVideoPlaceholder;
            FrameLayout browserFullVideoPlaceholder = rootView.findViewById(id);
            if (browserFullVideoPlaceholder == null) {
                break missingId;
            }

            id = R.id.browserLoadingBar;
            ContentLoadingProgressBar browserLoadingBar = rootView.findViewById(id);
            if (browserLoadingBar == null) {
                break missingId;
            }

            id = R.id.browserTitle;
            AppBaseTextView browserTitle = rootView.findViewById(id);
            if (browserTitle == null) {
                break missingId;
            }

            id = R.id.browserToolbar;
            FrameLayout browserToolbar = rootView.findViewById(id);
            if (browserToolbar == null) {
                break missingId;
            }

            id = R.id.browserWebView;
            AppBaseWebView browserWebView = rootView.findViewById(id);
            if (browserWebView == null) {
                break missingId;
            }

            // webButton and viewMain are required too: a layout without either one makes bind
            // throw, naming whichever is reached first.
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

            return new FragmentBrowserBinding((ConstraintLayout) rootView, browserFullVideoPlaceholder, browserLoadingBar,
                browserTitle, browserToolbar, browserWebView, webButton, viewMain);
        }
        // id holds the last lookup attempted, which is the one that failed; getResourceName turns
        // it into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
