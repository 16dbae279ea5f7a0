package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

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

    @NonNull
    public static FragmentNewsCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsCommentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_news_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsCommentListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.commentLabel;
            TextView commentLabel = rootView.findViewById(id);
            if (commentLabel == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.avatarView;
            ImageView avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            ConstraintLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footerDivider = rootView.findViewById(id);
            if (footerDivider == null) {
                break missingId;
            }

            id = R.id.emptyImage;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

            return new FragmentNewsCommentListBinding((ConstraintLayout) rootView, commentLabel,
                countText, avatarView, layoutTitle, recyclerView, footerDivider, emptyImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
