package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;

/**
 * View references for a list screen: a ConstraintLayout root, an inner container, a
 * BaseRecycleView and a CustomSwipeRefreshLayout.
 */
public final class FragmentBaseListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final BaseRecycleView recyclerView;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    /**
     * Arguments come as rootView, recyclerView, container, swipeRefresh, not in field order;
     * rootView and container share a type, so swapping them compiles unnoticed.
     */
    public FragmentBaseListBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull BaseRecycleView recyclerView,
                                   @NonNull ConstraintLayout container,
                                   @NonNull CustomSwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
