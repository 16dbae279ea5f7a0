package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;

/**
 * ConstraintLayout root with a BaseRecycleView and a CustomSwipeRefreshLayout; all three are final
 * and set only here.
 */
public final class FragmentDiscussionPostListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BaseRecycleView recyclerView;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    public FragmentDiscussionPostListBinding(@NonNull ConstraintLayout rootView,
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
