package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylato.rmt.live.VerticalLivePlayerView;
import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Live screen views: container, cover image and texts, tabs with a ViewPager2, and the
 * VerticalLivePlayerView.
 */
public final class FragmentLiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View cover;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final AppBaseTextView titleText;

    @NonNull
    public final AppBaseTextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final VerticalLivePlayerView livePlayer;

    /**
     * Eleven positional arguments; volumeIcon and gripIcon are both ImageView, gripTitle and
     * gripDescription both AppBaseTextView, so swaps compile silently.
     */
    public FragmentLiveBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerView,
            @NonNull ImageView volumeIcon,
            @NonNull View gripView,
            @NonNull ImageView gripIcon,
            @NonNull AppBaseTextView gripTitle,
            @NonNull AppBaseTextView gripDescription,
            @NonNull View divider,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull VerticalLivePlayerView playerView
    ) {
        this.rootView = rootView;
        this.container = containerView;
        // The cover fields map from the grip arguments: cover from gripView, coverImage from
        // gripIcon, titleText and subtitleText from gripTitle and gripDescription.
        this.cover = gripView;
        this.coverImage = gripIcon;
        this.titleText = gripTitle;
        this.subtitleText = gripDescription;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.livePlayer = playerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
