/*
 * Inflates or binds the activity_feedback layout and exposes its root, a content FrameLayout, a
 * TabLayout, a ViewPager2 and a back button ImageView. bind looks up six children in a fixed order
 * and passes them to the constructor positionally, in lookup order rather than field order. A
 * layout lacking any of the six, including the divider and title, fails to bind with a
 * NullPointerException naming the first absent id.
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
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class ActivityFeedbackBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TabLayout feedbackTabLayout;

    @NonNull
    public final ViewPager2 feedbackViewPager2;

    /**
     * Declared last among the fields but taken as the second constructor argument, matching the
     * order in which bind finds it.
     */
    @NonNull
    public final ImageView feedbackBackBtn;

    /**
     * The divider and title are accepted here but not stored, so they cannot be reached through
     * this binding.
     */
    public ActivityFeedbackBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView feedbackBackBtn,
            @NonNull FrameLayout contentFrame,
            @NonNull View dividerView,
            @NonNull TabLayout feedbackTabLayout,
            @NonNull AppBaseTextView titleText,
            @NonNull ViewPager2 feedbackViewPager2) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.feedbackTabLayout = feedbackTabLayout;
        this.feedbackViewPager2 = feedbackViewPager2;
        this.feedbackBackBtn = feedbackBackBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root, which it casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            // Only with attachToParent true; a null parent then throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.feedbackBackBtn;
            ImageView feedbackBackBtn = rootView.findViewById(id);
            if (feedbackBackBtn == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.dividerView;
            // Typed as plain View, so any widget with this id passes; only an absent id fails.
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.feedbackTabLayout;
            TabLayout feedbackTabLayout = rootView.findViewById(id);
            if (feedbackTabLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            // AppBaseTextView here means the element with R.id.titleText must be that class or a
            // subclass, or the assignment throws ClassCastException.
            AppBaseTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.feedbackViewPager2;
            ViewPager2 feedbackViewPager2 = rootView.findViewById(id);
            if (feedbackViewPager2 == null) {
                break missingId;
            }

            return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedbackBackBtn, contentFrame,
                dividerView, feedbackTabLayout, titleText, feedbackViewPager2);
        }
        // Example: with titleText absent, id holds R.id.titleText, the earlier four lookups have
        // already succeeded and feedbackViewPager2 is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
