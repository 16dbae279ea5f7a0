/*
 * Binds the fragment_newslist_container layout: inflate inflates it unattached, optionally
 * attaches it, and bind finds a BaseRecycleView and a CustomSwipeRefreshLayout by id before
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

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;
import com.szpmc.rmt.R;

public final class FragmentNewslistContainerBinding implements ViewBinding {

    /**
     * The view passed to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under id newsContainerListView, the first id bind checks.
     */
    @NonNull
    public final BaseRecycleView newsContainerListView;

    /**
     * Found under id newsContainerRefreshLL; checked only after the list is found.
     */
    @NonNull
    public final CustomSwipeRefreshLayout newsContainerRefreshLL;

    public FragmentNewslistContainerBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull BaseRecycleView newsContainerListView,
                                            @NonNull CustomSwipeRefreshLayout newsContainerRefreshLL) {
        this.rootView = rootView;
        this.newsContainerListView = newsContainerListView;
        this.newsContainerRefreshLL = newsContainerRefreshLL;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewslistContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewslistContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_newslist_container, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewslistContainerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.newsContainerListView;
            BaseRecycleView newsContainerListView = rootView.findViewById(id);
            if (newsContainerListView == null) {
                break missingId;
            }

            id = R.id.newsContainerRefreshLL;
            CustomSwipeRefreshLayout newsContainerRefreshLL = rootView.findViewById(id);
            if (newsContainerRefreshLL == null) {
                break missingId;
            }

            // The root cast happens after both lookups, so a root of another class fails with
            // ClassCastException rather than the message below.
            return new FragmentNewslistContainerBinding((ConstraintLayout) rootView, newsContainerListView,
                newsContainerRefreshLL);
        }
        // id names the failed lookup: R.id.newsContainerListView if the list is absent, otherwise
        // R.id.newsContainerRefreshLL.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
