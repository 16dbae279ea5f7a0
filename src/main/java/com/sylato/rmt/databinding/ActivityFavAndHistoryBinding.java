/*
 * Inflates or binds the activity_fav_and_history layout and exposes its ConstraintLayout root, a
 * FrameLayout back button, a TextView edit button, a ViewPager2 and a TabLayout. bind looks up the
 * four children in that order and hands them to the constructor, which stores each one. Any absent
 * child ends binding with a NullPointerException naming its id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;

public final class ActivityFavAndHistoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under R.id.favHBackBtn and typed FrameLayout, so the layout element with that id must
     * be a FrameLayout or subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout favHBackBtn;

    @NonNull
    public final TextView favHEditBtn;

    @NonNull
    public final ViewPager2 favHPager;

    @NonNull
    public final TabLayout favHTopTab;

    public ActivityFavAndHistoryBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout favHBackBtn,
            @NonNull TextView favHEditBtn,
            @NonNull ViewPager2 favHPager,
            @NonNull TabLayout favHTopTab) {
        this.rootLayout = rootLayout;
        this.favHBackBtn = favHBackBtn;
        this.favHEditBtn = favHEditBtn;
        this.favHPager = favHPager;
        this.favHTopTab = favHTopTab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFavAndHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavAndHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root, not the parent, comes back for bind.
        View root = inflater.inflate(R.layout.activity_fav_and_history, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavAndHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Writing id before each findViewById is what lets the shared error path after the
            // block report the right view.
            id = R.id.favHBackBtn;
            FrameLayout favHBackBtn = rootView.findViewById(id);
            if (favHBackBtn == null) {
                break missingId;
            }

            id = R.id.favHEditBtn;
            TextView favHEditBtn = rootView.findViewById(id);
            if (favHEditBtn == null) {
                break missingId;
            }

            id = R.id.favHPager;
            ViewPager2 favHPager = rootView.findViewById(id);
            if (favHPager == null) {
                break missingId;
            }

            id = R.id.favHTopTab;
            TabLayout favHTopTab = rootView.findViewById(id);
            if (favHTopTab == null) {
                break missingId;
            }

            // Argument order matches the constructor: back button, edit button, pager, tab.
            return new ActivityFavAndHistoryBinding((ConstraintLayout) rootView, favHBackBtn,
                favHEditBtn, favHPager, favHTopTab);
        }
        // Example: if favHPager is absent, id was last set to R.id.favHPager, so getResourceName
        // returns its full name in package:type/entry form, and favHTopTab is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
