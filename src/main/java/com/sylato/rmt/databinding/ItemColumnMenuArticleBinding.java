package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding that keeps only its ConstraintLayout root.
 */
public final class ItemColumnMenuArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * titleBarImage, tabLayout and topDivider are accepted but only rootLayout is stored.
     */
    public ItemColumnMenuArticleBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView titleBarImage, @NonNull TabLayout tabLayout, @NonNull View topDivider) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
