package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Exposes a title above a list of items, under one constraint layout root.
 */
public final class DialogBottomItemsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView titleText;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    /**
     * The spacer view is accepted but not stored.
     */
    public DialogBottomItemsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBaseTextView titleText,
            @NonNull View spacerView,
            @NonNull RecyclerView itemsRecyclerView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.itemsRecyclerView = itemsRecyclerView;
    }

    /**
     * Returns the constraint layout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
