package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.AppTabLayout;
import com.sylato.rmt.ui.view.BlurringView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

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
}
