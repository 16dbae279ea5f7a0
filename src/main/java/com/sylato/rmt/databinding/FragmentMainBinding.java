package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    public FragmentMainBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull TabLayout tablayoutMain,
        @NonNull FrameLayout extraBarContainer
    ) {
        this.rootView = rootView;
        // tabLayout is set from tablayoutMain; rootView and container are both ConstraintLayout,
        // so their positions must not be swapped.
        this.tabLayout = tablayoutMain;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
