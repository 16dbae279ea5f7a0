package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;

import sylato.banner.NestedScrollableHost;

/**
 * 订阅用户列表页的 ViewBinding 定义，主要包含嵌套滚动容器与列表控件。
 */
public final class FragmentSubscriptionUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BaseRecycleView recyclerView;

    /**
     * The nested scroll host is accepted but only the root and the list are kept.
     */
    public FragmentSubscriptionUserBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull NestedScrollableHost host,
                                            @NonNull BaseRecycleView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
