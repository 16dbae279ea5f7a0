/*
 * Inflates or binds the activity_msg_center layout and exposes its ConstraintLayout root, a back
 * ImageView, a ViewPager2 and a TabLayout. bind finds the three children in that order, stops at
 * the first one absent and reports its id through a NullPointerException; on success each child is
 * stored in its field.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;

public final class ActivityMsgCenterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Arguments arrive in lookup order, which matches the field order.
     */
    public ActivityMsgCenterBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backImage,
            @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the inflated root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and needs a non-null parent there.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each id is recorded before its lookup so the error path after the block knows which
            // view failed.
            id = R.id.backImage;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ActivityMsgCenterBinding((ConstraintLayout) rootView, backImage, viewPager,
                tabLayout);
        }
        // Example: a layout with backImage and viewPager but no tabLayout breaks on the third
        // lookup, so the message names the resource of R.id.tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
