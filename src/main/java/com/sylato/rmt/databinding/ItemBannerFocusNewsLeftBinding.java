package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;

import sylato.banner.NestedScrollableHost;

/**
 * Binding for a focus news item. Only the root, the image and the list are stored.
 */
public final class ItemBannerFocusNewsLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final BaseRecycleView recycleView;

    /**
     * host, rtFocusNewsNum and rEditedRecommend are accepted but not kept in any field.
     */
    public ItemBannerFocusNewsLeftBinding(@NonNull ConstraintLayout rootLayout, @NonNull NestedScrollableHost host, @NonNull ImageView imageView, @NonNull BaseRecycleView recycleView, @NonNull View rtFocusNewsNum, @NonNull View rEditedRecommend) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
