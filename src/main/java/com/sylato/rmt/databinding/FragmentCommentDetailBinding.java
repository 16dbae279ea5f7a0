package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * Keeps the root, a FrameLayout container, a TextView and the RecyclerView from a comment detail
 * layout.
 */
public final class FragmentCommentDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCommentDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull View layoutComment,
            @NonNull TextView textViewRestore,
            @NonNull ConstraintLayout layoutSection,
            @NonNull RecyclerView recyclerView,
            @NonNull AppBaseTextView detailTextView,
            @NonNull View viewBottom
    ) {
        this.rootView = rootView;
        this.container = container;
        // textView takes the textViewRestore argument, not detailTextView, so it is a plain
        // TextView.
        this.textView = textViewRestore;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
