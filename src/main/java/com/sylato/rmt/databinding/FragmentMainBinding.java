/*
 * Binds the fragment_main layout: inflate inflates it unattached, optionally attaches it, and bind
 * finds three views by id before building the binding with the root cast to ConstraintLayout. A
 * null lookup ends in a NullPointerException naming that id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The TabLayout under id tablayoutMain, stored under the name tabLayout.
     */
    @NonNull
    public final TabLayout tabLayout;

    public FragmentMainBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull TabLayout tablayoutMain,
        @NonNull FrameLayout extraBarContainer
    ) {
        this.rootView = rootView;
        this.tabLayout = tablayoutMain;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs; a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tablayoutMain;
            TabLayout tablayoutMain = rootView.findViewById(id);
            if (tablayoutMain == null) {
                break missingId;
            }

            id = R.id.mainChildFragmentContainer;
            // The view under id mainChildFragmentContainer is held as extraBarContainer; it must
            // exist for bind to succeed.
            FrameLayout extraBarContainer = rootView.findViewById(id);
            if (extraBarContainer == null) {
                break missingId;
            }

            return new FragmentMainBinding((ConstraintLayout) rootView, container, tablayoutMain,
                extraBarContainer);
        }
        // id holds the failed lookup; with tablayoutMain absent, for example, the message names
        // tablayoutMain and the third lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
