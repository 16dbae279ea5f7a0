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

/**
 * The root and the content layout share the same layout type but are separate fields.
 */
public final class ActivitySpecialReportBinding implements ViewBinding {

    @NonNull
    public final ImmersiveConstraintLayout rootLayout;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImmersiveConstraintLayout contentLayout;

    @NonNull
    public final SylatoBoldTextView titleText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppTabLayout tabLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final BlurringView blurringView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Eleven views are taken and all except the back image are stored. Several parameters share a
     * type, so their positional order must match the callers exactly.
     */
    public ActivitySpecialReportBinding(
            @NonNull ImmersiveConstraintLayout rootLayout,
            @NonNull View statusBarView,
            @NonNull ImageView coverImage,
            @NonNull ImmersiveConstraintLayout contentLayout,
            @NonNull ImageView backImage,
            @NonNull SylatoBoldTextView titleText,
            @NonNull ConstraintLayout headerLayout,
            @NonNull AppTabLayout tabLayout,
            @NonNull View dividerView,
            @NonNull BlurringView blurringView,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
        this.blurringView = blurringView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the outer layout that was passed first, not the content layout.
     */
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
        View root = inflater.inflate(R.layout.activity_special_report, parent, false);
        if (attachToParent) {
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
            id = R.id.statusBarView;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ImmersiveConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.backImage;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            SylatoBoldTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            AppTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.blurringView;
            BlurringView blurringView = rootView.findViewById(id);
            if (blurringView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivitySpecialReportBinding((ImmersiveConstraintLayout) rootView,
                statusBarView, coverImage, contentLayout, backImage, titleText, headerLayout,
                tabLayout, dividerView, blurringView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
