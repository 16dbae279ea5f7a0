package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;

import sylato.support.immersive.ImmersiveConstraintLayout;

/**
 * Two ImmersiveConstraintLayout fields: rootView is the one getRoot returns, innerLayout is
 * nested.
 */
public final class FragmentInterestBinding implements ViewBinding {
    @NonNull
    public final ImmersiveConstraintLayout rootView;

    @NonNull
    public final BaseRecycleView recyclerView;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ImmersiveConstraintLayout innerLayout;

    @NonNull
    public final AppBaseTextView textView;

    @NonNull
    public final View divider;

    /**
     * rootView and innerLayout share a type; passing them in the wrong order compiles but makes
     * getRoot return the inner layout.
     */
    public FragmentInterestBinding(
            @NonNull ImmersiveConstraintLayout rootView,
            @NonNull BaseRecycleView recyclerView,
            @NonNull CustomSwipeRefreshLayout swipeRefresh,
            @NonNull ImmersiveConstraintLayout innerLayout,
            @NonNull AppBaseTextView cancelButton,
            @NonNull View innerDivider
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.innerLayout = innerLayout;
        // textView holds cancelButton and divider holds innerDivider, so the field names differ
        // from the argument names.
        this.textView = cancelButton;
        this.divider = innerDivider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
