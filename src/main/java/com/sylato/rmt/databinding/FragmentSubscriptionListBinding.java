package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;

import sylato.banner.NestedScrollableHost;

/**
 * 订阅列表页布局的 ViewBinding 定义。
 * 包含下拉刷新容器、嵌套滚动容器以及两个列表控件。
 */
public final class FragmentSubscriptionListBinding implements ViewBinding {
    /** 根布局。 */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** 主列表控件。 */
    @NonNull
    public final BaseRecycleView recyclerView;

    /** 嵌套滚动容器。 */
    @NonNull
    public final NestedScrollableHost nestedHost;

    /** 自定义下拉刷新容器。 */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    /** 第二个列表控件。 */
    @NonNull
    public final BaseRecycleView secondaryRecyclerView;

    /**
     * contentLayout is accepted but not exposed as a field; the two lists are separate
     * BaseRecycleView instances.
     */
    public FragmentSubscriptionListBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull BaseRecycleView recyclerView,
                                            @NonNull NestedScrollableHost nestedHost,
                                            @NonNull CustomSwipeRefreshLayout swipeRefresh,
                                            @NonNull ConstraintLayout contentLayout,
                                            @NonNull BaseRecycleView secondaryRecyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.nestedHost = nestedHost;
        this.swipeRefresh = swipeRefresh;
        this.secondaryRecyclerView = secondaryRecyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
