package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;

import sylato.banner.NestedScrollableHost;

/**
 * Root, list, FrameLayout container, swipe refresh layout and a TextView for the favourites or
 * history screen.
 */
public final class FragmentFavOrHistoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BaseRecycleView recyclerView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView textView;

    /**
     * The last argument is a NestedScrollableHost, and the other positions must match the field
     * types listed.
     */
    public FragmentFavOrHistoryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull BaseRecycleView recyclerView,
        @NonNull FrameLayout container,
        @NonNull CustomSwipeRefreshLayout swipeRefresh,
        @NonNull TextView textviewEdit,
        @NonNull NestedScrollableHost nestedScroll
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
        // textView is bound from the textviewEdit argument; the field name does not say which view
        // it is.
        this.textView = textviewEdit;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
