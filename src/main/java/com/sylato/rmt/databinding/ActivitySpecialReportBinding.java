/*
 * Inflates or binds the activity_special_report layout, whose root must be an
 * ImmersiveConstraintLayout, and exposes the root plus ten children. bind looks them up in a fixed
 * order from the inset view through to the RecyclerView and passes them positionally to the
 * constructor. Any absent child ends binding with a NullPointerException naming the first absent
 * id; a root of the wrong type ends it with a ClassCastException at the final cast.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.AppTabLayout;
import com.sylato.rmt.ui.view.BlurringView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

import sylato.support.immersive.ImmersiveConstraintLayout;

public final class ActivitySpecialReportBinding implements ViewBinding {

    /**
     * When built by bind, this is the view bind received, cast to ImmersiveConstraintLayout.
     */
    @NonNull
    public final ImmersiveConstraintLayout rootLayout;

    @NonNull
    public final View mainInsetTopView;

    @NonNull
    public final ImageView coverImage;

    /**
     * Found by R.id.contentLayout inside the root; it shares the root's type, so the two must not
     * be confused when passing arguments.
     */
    @NonNull
    public final ImmersiveConstraintLayout contentLayout;

    @NonNull
    public final SylatoBoldTextView specialReportTitleText;

    @NonNull
    public final ConstraintLayout specialReportToolbar;

    @NonNull
    public final AppTabLayout specialReportTopTab;

    @NonNull
    public final View topicBarBg;

    @NonNull
    public final BlurringView topicBarBlurringView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Declared last but passed fifth, after contentLayout, matching its place in bind's lookups.
     */
    @NonNull
    public final ImageView specialReportBackBtn;

    /**
     * Eleven views are taken and all are stored. Several parameters share a
     * type, so their positional order must match the callers exactly.
     */
    public ActivitySpecialReportBinding(
            @NonNull ImmersiveConstraintLayout rootLayout,
            @NonNull View mainInsetTopView,
            @NonNull ImageView coverImage,
            @NonNull ImmersiveConstraintLayout contentLayout,
            @NonNull ImageView specialReportBackBtn,
            @NonNull SylatoBoldTextView specialReportTitleText,
            @NonNull ConstraintLayout specialReportToolbar,
            @NonNull AppTabLayout specialReportTopTab,
            @NonNull View topicBarBg,
            @NonNull BlurringView topicBarBlurringView,
            @NonNull RecyclerView recyclerView) {
        // Each final field is assigned once; the order of these assignments differs from the
        // parameter order but has no effect.
        this.rootLayout = rootLayout;
        this.mainInsetTopView = mainInsetTopView;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.specialReportTitleText = specialReportTitleText;
        this.specialReportToolbar = specialReportToolbar;
        this.specialReportTopTab = specialReportTopTab;
        this.topicBarBg = topicBarBg;
        this.topicBarBlurringView = topicBarBlurringView;
        this.recyclerView = recyclerView;
        this.specialReportBackBtn = specialReportBackBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySpecialReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the inflated root itself, which bind needs for its cast.
        View root = inflater.inflate(R.layout.activity_special_report, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true; a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Plain View type, so only presence is checked; the same holds for topicBarBg.
            id = R.id.mainInsetTopView;
            View mainInsetTopView = rootView.findViewById(id);
            if (mainInsetTopView == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            // Assigning to ImmersiveConstraintLayout throws ClassCastException if the element with
            // this id has another class.
            ImmersiveConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.specialReportBackBtn;
            // coverImage and specialReportBackBtn are both ImageViews, so swapping their ids would
            // compile and bind each to the other's view.
            ImageView specialReportBackBtn = rootView.findViewById(id);
            if (specialReportBackBtn == null) {
                break missingId;
            }

            id = R.id.specialReportTitleText;
            SylatoBoldTextView specialReportTitleText = rootView.findViewById(id);
            if (specialReportTitleText == null) {
                break missingId;
            }

            id = R.id.specialReportToolbar;
            ConstraintLayout specialReportToolbar = rootView.findViewById(id);
            if (specialReportToolbar == null) {
                break missingId;
            }

            id = R.id.specialReportTopTab;
            // Typed AppTabLayout; the element with this id must be that class or a subclass.
            AppTabLayout specialReportTopTab = rootView.findViewById(id);
            if (specialReportTopTab == null) {
                break missingId;
            }

            id = R.id.topicBarBg;
            View topicBarBg = rootView.findViewById(id);
            if (topicBarBg == null) {
                break missingId;
            }

            id = R.id.topicBarBlurringView;
            // BlurringView is the ninth lookup; if it fails, id holds R.id.topicBarBlurringView
            // and the RecyclerView is never looked up.
            BlurringView topicBarBlurringView = rootView.findViewById(id);
            if (topicBarBlurringView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Eleven arguments in lookup order, with the root first; the back button comes fifth.
            return new ActivitySpecialReportBinding((ImmersiveConstraintLayout) rootView,
                mainInsetTopView, coverImage, contentLayout, specialReportBackBtn, specialReportTitleText, specialReportToolbar,
                specialReportTopTab, topicBarBg, topicBarBlurringView, recyclerView);
        }
        // Example: a layout lacking only specialReportToolbar breaks on the sixth lookup, so the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
