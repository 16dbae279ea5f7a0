package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Exposes the tab strip and the pager together, along with the content frame and the root layout.
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The back image, divider and title are accepted here but not stored, so they cannot be
     * reached through this binding.
     */
    public ActivityFeedbackBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backImage,
            @NonNull FrameLayout contentFrame,
            @NonNull View dividerView,
            @NonNull TabLayout tabLayout,
            @NonNull AppBaseTextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the constraint layout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
