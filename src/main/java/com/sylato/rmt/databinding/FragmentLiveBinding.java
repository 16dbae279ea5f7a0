/*
 * Binds the fragment_live layout: inflate inflates it unattached, optionally attaches it, and bind
 * resolves ten ids in a fixed order, then constructs the binding with the root cast to
 * ConstraintLayout. Many constructor arguments are stored under different field names, so the
 * field that holds a given view is found by following its argument position, not its name. A null
 * lookup throws a NullPointerException naming that id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylato.rmt.live.VerticalLivePlayerView;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class FragmentLiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The FrameLayout under id containerView.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * The plain View under id gripView.
     */
    @NonNull
    public final View cover;

    /**
     * The ImageView under id gripIcon.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * The AppBaseTextView under id gripTitle.
     */
    @NonNull
    public final AppBaseTextView titleText;

    /**
     * The AppBaseTextView under id gripDescription.
     */
    @NonNull
    public final AppBaseTextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The VerticalLivePlayerView under id playerView, the last lookup in bind.
     */
    @NonNull
    public final VerticalLivePlayerView livePlayer;

    /**
     * Arguments follow bind's lookup order; volumeIcon and gripIcon are both ImageView and
     * gripTitle and gripDescription both AppBaseTextView, so a swapped pair compiles and binds the
     * wrong view.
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

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.containerView;
            FrameLayout containerView = rootView.findViewById(id);
            if (containerView == null) {
                break missingId;
            }

            // volumeIcon must exist for bind to succeed; a layout without it fails right after
            // containerView is found.
            id = R.id.volumeIcon;
            ImageView volumeIcon = rootView.findViewById(id);
            if (volumeIcon == null) {
                break missingId;
            }

            id = R.id.gripView;
            View gripView = rootView.findViewById(id);
            if (gripView == null) {
                break missingId;
            }

            id = R.id.gripIcon;
            ImageView gripIcon = rootView.findViewById(id);
            if (gripIcon == null) {
                break missingId;
            }

            id = R.id.gripTitle;
            AppBaseTextView gripTitle = rootView.findViewById(id);
            if (gripTitle == null) {
                break missingId;
            }

            id = R.id.gripDescription;
            AppBaseTextView gripDescription = rootView.findViewById(id);
            if (gripDescription == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.playerView;
            VerticalLivePlayerView playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            return new FragmentLiveBinding((ConstraintLayout) rootView, containerView, volumeIcon,
                gripView, gripIcon, gripTitle, gripDescription, divider, tabLayout, viewPager,
                playerView);
        }
        // id holds the id that failed; with divider absent, for example, the six earlier lookups
        // pass and the message names divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
