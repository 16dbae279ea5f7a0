package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds a coordinator screen: app bar, toolbar, avatar, a LinearLayout container, and a TabLayout
 * with a ViewPager2.
 */
public final class FragmentDiscussionContainerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The last argument is a nested LayoutDiscussionPostToolbarBinding, so that binding has to be
     * built before this one; the others are plain views in a fixed order.
     */
    public FragmentDiscussionContainerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout container,
            @NonNull ViewPager2 viewPager,
            @NonNull ShapeableImageView avatar,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull LayoutDiscussionPostToolbarBinding discussionContainerSearch
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.viewPager = viewPager;
        this.avatar = avatar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
