/*
 * Binds the subscription list layout: a ConstraintLayout root containing two list views of the
 * app's BaseRecycleView class, a nested-scroll host, a custom swipe-refresh container and an inner
 * ConstraintLayout. Both inflate overloads pass the inflated root to bind. bind requires all five
 * children and resolves them by id in a fixed order. The first one that is absent stops the
 * lookups, and a NullPointerException naming its id is thrown. A successful bind always yields a
 * binding with every field set.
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
     * Argument order follows bind's lookup order; both list arguments share the type
     * BaseRecycleView, so swapping them would compile but mix up recyclerView and
     * secondaryRecyclerView.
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
        // Returns the same ConstraintLayout that bind cast from its argument.
        return rootLayout;
    }

    @NonNull
    public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, giving a detached root with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_subscription_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is recyclerView, nestedHost, swipeRefresh, contentLayout, secondaryRecyclerView;
        // if only swipeRefresh and secondaryRecyclerView are missing, the message names
        // swipeRefresh, because it is reached first.
        missingId: {
            id = R.id.recyclerView;
            BaseRecycleView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.nestedHost;
            NestedScrollableHost nestedHost = rootView.findViewById(id);
            if (nestedHost == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            CustomSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            // contentLayout must be present for bind to succeed, even though callers reach the
            // content through the other fields.
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.secondaryRecyclerView;
            BaseRecycleView secondaryRecyclerView = rootView.findViewById(id);
            if (secondaryRecyclerView == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here.
            return new FragmentSubscriptionListBinding((ConstraintLayout) rootView, recyclerView,
                nestedHost, swipeRefresh, contentLayout, secondaryRecyclerView);
        }
        // getResourceName turns the id left by the failed lookup into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
