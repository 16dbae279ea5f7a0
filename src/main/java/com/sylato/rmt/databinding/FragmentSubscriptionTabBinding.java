package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * 订阅模块 Tab 页布局的 ViewBinding 定义。
 * 包含 Tab 栏、内容 ViewPager 以及分割线等视图。
 */
public final class FragmentSubscriptionTabBinding implements ViewBinding {
    /** 根布局。 */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** Tab 标题栏。 */
    @NonNull
    public final TabLayout tabLayout;

    /** 分割线。 */
    @NonNull
    public final View divider;

    /** 用于承载各子页面的 ViewPager。 */
    @NonNull
    public final ViewPager2 viewPager;

    /** 子 Tab 容器布局。 */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The parameter order differs from the field order, so callers must pass divider, pager,
     * content layout and tab layout in this sequence.
     */
    public FragmentSubscriptionTabBinding(@NonNull ConstraintLayout rootLayout,
                                           @NonNull View divider,
                                           @NonNull ViewPager2 viewPager,
                                           @NonNull ConstraintLayout contentLayout,
                                           @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
