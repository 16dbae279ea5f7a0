package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylato.rmt.ui.common.AppBaseTextView;

import sylato.support.immersive.ImmersiveConstraintLayout;

/**
 * 带 Tab 栏的 ViewPager 页面布局的 ViewBinding 定义。
 */
public final class FragmentViewpagerBinding implements ViewBinding {
    @NonNull
    public final ImmersiveConstraintLayout rootLayout;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View indicator;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final AppBaseTextView titleText;

    /**
     * contentLayout and divider are accepted but not kept; rootLayout alone is exposed as the
     * immersive container.
     */
    public FragmentViewpagerBinding(@NonNull ImmersiveConstraintLayout rootLayout,
                                     @NonNull ImmersiveConstraintLayout contentLayout,
                                     @NonNull ImageView bannerImage,
                                     @NonNull TabLayout tabLayout,
                                     @NonNull View indicator,
                                     @NonNull ViewPager2 viewPager,
                                     @NonNull View overlay,
                                     @NonNull ImageView leftIcon,
                                     @NonNull ImageView rightIcon,
                                     @NonNull View divider,
                                     @NonNull AppBaseTextView titleText) {
        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
        this.tabLayout = tabLayout;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.overlay = overlay;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
