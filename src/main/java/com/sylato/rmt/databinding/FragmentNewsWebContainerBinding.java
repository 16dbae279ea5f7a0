/*
 * Binds the fragment_news_web_container layout: inflate inflates it unattached, optionally
 * attaches it, and bind finds a CustomSwipeRefreshLayout and an AppBaseWebView by id before
 * constructing the binding with the root cast to ConstraintLayout. A null lookup throws a
 * NullPointerException naming that id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;
import com.sylato.rmt.webkit.AppBaseWebView;
import com.szpmc.rmt.R;

public final class FragmentNewsWebContainerBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under id newsContainerRefreshLL, checked first in bind.
     */
    @NonNull
    public final CustomSwipeRefreshLayout newsContainerRefreshLL;

    /**
     * Found under id newsContainerWebView; checked only after the refresh layout is found.
     */
    @NonNull
    public final AppBaseWebView newsContainerWebView;

    public FragmentNewsWebContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomSwipeRefreshLayout newsContainerRefreshLL,
            @NonNull AppBaseWebView newsContainerWebView
    ) {
        this.rootView = rootView;
        this.newsContainerRefreshLL = newsContainerRefreshLL;
        this.newsContainerWebView = newsContainerWebView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsWebContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_news_web_container, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsWebContainerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.newsContainerRefreshLL;
            CustomSwipeRefreshLayout newsContainerRefreshLL = rootView.findViewById(id);
            if (newsContainerRefreshLL == null) {
                break missingId;
            }

            id = R.id.newsContainerWebView;
            AppBaseWebView newsContainerWebView = rootView.findViewById(id);
            if (newsContainerWebView == null) {
                break missingId;
            }

            // The root cast happens after both lookups, so a root of another class fails with
            // ClassCastException rather than the message below.
            return new FragmentNewsWebContainerBinding((ConstraintLayout) rootView, newsContainerRefreshLL,
                newsContainerWebView);
        }
        // id names the failed lookup: R.id.newsContainerRefreshLL if the refresh layout is absent,
        // otherwise R.id.newsContainerWebView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
