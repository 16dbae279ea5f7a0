/*
 * Binds the subscription tab layout: a ConstraintLayout root with a Material TabLayout, a divider
 * view, a ViewPager2 and an inner ConstraintLayout. Both inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and call bind. bind finds the four children by id and
 * throws a NullPointerException naming the first absent one. The constructor takes its arguments
 * in lookup order, which differs from the order the fields are declared in.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;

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
     * Parameter order is divider, viewPager, contentLayout, tabLayout, matching bind's lookups
     * rather than the field order; only the types keep a wrong call from compiling, and the two
     * ConstraintLayout arguments could still be swapped unnoticed.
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
        // Returns the root the constructor received, not contentLayout.
        return rootLayout;
    }

    @NonNull
    public static FragmentSubscriptionTabBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent LayoutParams and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_subscription_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run divider, viewPager, contentLayout, tabLayout, and id keeps the current one,
        // so a layout missing only the tab bar reports tabLayout.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            // findViewById also checks the root itself, so this resolves to the root only if the
            // root carries id contentLayout.
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new FragmentSubscriptionTabBinding((ConstraintLayout) rootView, divider,
                viewPager, contentLayout, tabLayout);
        }
        // Reached only after a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
