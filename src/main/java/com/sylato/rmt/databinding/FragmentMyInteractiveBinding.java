/*
 * Binds the fragment_my_interactive layout: inflate inflates it unattached, optionally attaches
 * it, and bind finds a back button, a ViewPager2 and a TabLayout by id, each stored under the same
 * name as its id, before constructing the binding with the root cast to ConstraintLayout. A null
 * lookup throws a NullPointerException naming that id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;

public final class FragmentMyInteractiveBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The FrameLayout under id myInteractiveBackBtn, the first id bind checks.
     */
    @NonNull
    public final FrameLayout myInteractiveBackBtn;

    /**
     * ViewPager2 under id myInteractivePager; nothing in this class links it to
     * myInteractiveTopTab.
     */
    @NonNull
    public final ViewPager2 myInteractivePager;

    @NonNull
    public final TabLayout myInteractiveTopTab;

    public FragmentMyInteractiveBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout myInteractiveBackBtn,
        @NonNull ViewPager2 myInteractivePager,
        @NonNull TabLayout myInteractiveTopTab
    ) {
        this.rootView = rootView;
        this.myInteractiveBackBtn = myInteractiveBackBtn;
        this.myInteractivePager = myInteractivePager;
        this.myInteractiveTopTab = myInteractiveTopTab;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyInteractiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs; a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_my_interactive, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyInteractiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.myInteractiveBackBtn;
            FrameLayout myInteractiveBackBtn = rootView.findViewById(id);
            if (myInteractiveBackBtn == null) {
                break missingId;
            }

            id = R.id.myInteractivePager;
            ViewPager2 myInteractivePager = rootView.findViewById(id);
            if (myInteractivePager == null) {
                break missingId;
            }

            id = R.id.myInteractiveTopTab;
            TabLayout myInteractiveTopTab = rootView.findViewById(id);
            if (myInteractiveTopTab == null) {
                break missingId;
            }

            // Arguments are passed in lookup order, which matches the constructor's parameter
            // order.
            return new FragmentMyInteractiveBinding((ConstraintLayout) rootView, myInteractiveBackBtn,
                myInteractivePager, myInteractiveTopTab);
        }
        // id holds the failed lookup; with myInteractivePager absent, for example, the message
        // names it and the tab lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
