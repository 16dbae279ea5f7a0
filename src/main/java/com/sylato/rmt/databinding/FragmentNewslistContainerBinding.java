package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;

/**
 * Same three views as the post list binding: a ConstraintLayout root, a BaseRecycleView and a
 * CustomSwipeRefreshLayout, each final and set once here.
 */
public final class FragmentNewslistContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BaseRecycleView recyclerView;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    public FragmentNewslistContainerBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull BaseRecycleView recyclerView,
                                            @NonNull CustomSwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
