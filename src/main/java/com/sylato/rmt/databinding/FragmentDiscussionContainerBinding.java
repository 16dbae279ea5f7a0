/*
 * Binds the fragment_discussion_container layout: inflate inflates it unattached, optionally
 * attaches it, and calls bind. bind finds six views by id in order, then binds
 * LayoutDiscussionPostToolbarBinding against the same root, and constructs the binding with the
 * root cast to CoordinatorLayout. A lookup that returns null ends in a NullPointerException naming
 * its id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;

public final class FragmentDiscussionContainerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The AppBarLayout under id appBar, the first id bind checks.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout discussionHeader;

    /**
     * ViewPager2 under id discussionPager; tabLayout is a separate lookup, and nothing in this
     * class connects the two.
     */
    @NonNull
    public final ViewPager2 discussionPager;

    @NonNull
    public final ShapeableImageView discussionPostingBt;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The last argument is a nested binding, not a view; bind builds it from the root before
     * calling this constructor.
     */
    public FragmentDiscussionContainerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout discussionHeader,
            @NonNull ViewPager2 discussionPager,
            @NonNull ShapeableImageView discussionPostingBt,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull LayoutDiscussionPostToolbarBinding discussionContainerSearch
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.discussionHeader = discussionHeader;
        this.discussionPager = discussionPager;
        this.discussionPostingBt = discussionPostingBt;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscussionContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscussionContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs; a non-null parent still
        // provides its layout params.
        View root = inflater.inflate(R.layout.fragment_discussion_container, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscussionContainerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.discussionHeader;
            LinearLayout discussionHeader = rootView.findViewById(id);
            if (discussionHeader == null) {
                break missingId;
            }

            id = R.id.discussionPager;
            ViewPager2 discussionPager = rootView.findViewById(id);
            if (discussionPager == null) {
                break missingId;
            }

            id = R.id.discussionPostingBt;
            ShapeableImageView discussionPostingBt = rootView.findViewById(id);
            if (discussionPostingBt == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The nested binding is built from rootView itself, not from a view found by id, and
            // only after all six lookups succeed; anything it throws leaves bind directly, without
            // the missingId message below.
            LayoutDiscussionPostToolbarBinding binding_discussionContainerSearch =
                    LayoutDiscussionPostToolbarBinding.bind(rootView);

            return new FragmentDiscussionContainerBinding((CoordinatorLayout) rootView, appBar,
                discussionHeader, discussionPager, discussionPostingBt, tabLayout, toolbar,
                binding_discussionContainerSearch);
        }
        // id is still the last id tried, for example R.id.toolbar when only the toolbar is absent,
        // so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
