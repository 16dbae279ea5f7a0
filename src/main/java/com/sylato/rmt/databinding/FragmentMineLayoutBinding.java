package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

import sylato.support.immersive.ImmersiveConstraintLayout;

public final class FragmentMineLayoutBinding implements ViewBinding {
    @NonNull
    public final ImmersiveConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final BaseRecycleView recyclerView;

    /**
     * rootView comes first and immersiveContainer fourth; both are ImmersiveConstraintLayout, so a
     * swap compiles but changes what getRoot returns.
     */
    public FragmentMineLayoutBinding(
            @NonNull ImmersiveConstraintLayout rootView,
            @NonNull View divider,
            @NonNull BaseRecycleView recyclerView,
            @NonNull ImmersiveConstraintLayout immersiveContainer,
            @NonNull SylatoBoldTextView textViewTitle
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
