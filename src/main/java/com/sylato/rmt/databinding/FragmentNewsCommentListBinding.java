package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentNewsCommentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView emptyImage;

    /**
     * avatarView and emptyImage are both ImageView, commentLabel and countText both TextView; a
     * swapped pair compiles but binds the wrong view.
     */
    public FragmentNewsCommentListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView commentLabel,
            @NonNull TextView countText,
            @NonNull ImageView avatarView,
            @NonNull ConstraintLayout layoutTitle,
            @NonNull RecyclerView recyclerView,
            @NonNull View footerDivider,
            @NonNull ImageView emptyImage
    ) {
        this.rootView = rootView;
        // titleText comes from commentLabel and avatarImage from avatarView, so field and argument
        // names differ.
        this.titleText = commentLabel;
        this.countText = countText;
        this.avatarImage = avatarView;
        this.recyclerView = recyclerView;
        this.emptyImage = emptyImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
