/*
 * Binds the fragment_news_comment_list layout: inflate inflates it unattached, optionally attaches
 * it, and bind resolves seven ids in order before constructing the binding with the root cast to
 * ConstraintLayout. Local names in bind differ from some ids, so follow argument positions to see
 * which view lands in which field. A null lookup throws a NullPointerException naming that id.
 */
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
    /**
     * The view given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The TextView under id articleCommentEdit, the first id bind checks.
     */
    @NonNull
    public final TextView articleCommentEdit;

    @NonNull
    public final TextView commentHeaderTitle;

    /**
     * The ImageView under id videoPagerUserAvatarIv.
     */
    @NonNull
    public final ImageView videoPagerUserAvatarIv;

    /**
     * The RecyclerView under id newsDetailListUi.
     */
    @NonNull
    public final RecyclerView newsDetailListUi;

    /**
     * The ImageView under id newsDetailBackBtn, the last of bind's seven lookups, so its absence
     * is reported only after all six earlier views are found.
     */
    @NonNull
    public final ImageView newsDetailBackBtn;

    /**
     * avatarView and newsDetailBackBtn are both ImageView, commentLabel and commentHeaderTitle both TextView; a
     * swapped pair compiles but binds the wrong view.
     */
    public FragmentNewsCommentListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView commentLabel,
            @NonNull TextView commentHeaderTitle,
            @NonNull ImageView avatarView,
            @NonNull ConstraintLayout layoutTitle,
            @NonNull RecyclerView newsDetailListUi,
            @NonNull View footerDivider,
            @NonNull ImageView newsDetailBackBtn
    ) {
        // rootView is the view passed to bind, not a lookup; layoutTitle, also a ConstraintLayout,
        // is a separate view found by id.
        this.rootView = rootView;
        // articleCommentEdit comes from commentLabel and videoPagerUserAvatarIv from avatarView, so field and argument
        // names differ.
        this.articleCommentEdit = commentLabel;
        this.commentHeaderTitle = commentHeaderTitle;
        this.videoPagerUserAvatarIv = avatarView;
        this.newsDetailListUi = newsDetailListUi;
        this.newsDetailBackBtn = newsDetailBackBtn;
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
        // attachToRoot false returns the layout root itself, which bind needs; a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_news_comment_list, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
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
            id = R.id.articleCommentEdit;
            TextView commentLabel = rootView.findViewById(id);
            if (commentLabel == null) {
                break missingId;
            }

            id = R.id.commentHeaderTitle;
            TextView commentHeaderTitle = rootView.findViewById(id);
            if (commentHeaderTitle == null) {
                break missingId;
            }

            id = R.id.videoPagerUserAvatarIv;
            ImageView avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            // layoutTitle must be present too; a layout without it fails after the three earlier
            // lookups pass.
            ConstraintLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.newsDetailListUi;
            RecyclerView newsDetailListUi = rootView.findViewById(id);
            if (newsDetailListUi == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footerDivider = rootView.findViewById(id);
            if (footerDivider == null) {
                break missingId;
            }

            id = R.id.newsDetailBackBtn;
            ImageView newsDetailBackBtn = rootView.findViewById(id);
            if (newsDetailBackBtn == null) {
                break missingId;
            }

            return new FragmentNewsCommentListBinding((ConstraintLayout) rootView, commentLabel,
                commentHeaderTitle, avatarView, layoutTitle, newsDetailListUi, footerDivider, newsDetailBackBtn);
        }
        // id still holds the failed lookup; with footerDivider absent, for example, the message
        // names footerDivider and newsDetailBackBtn is never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
