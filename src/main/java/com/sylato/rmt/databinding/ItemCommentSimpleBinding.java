/*
 * Exposes the author, date, like controls, menu button and text of item_comment_simple as typed
 * fields over a ConstraintLayout root. Both inflate overloads end in bind, which looks up nine IDs
 * in a fixed order and builds the binding only when each is non-null. Otherwise it throws a
 * NullPointerException with the resource name of the first absent ID. The menu button field is
 * filled from the view under R.id.actionView3, not from an ID matching its name.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

public final class ItemCommentSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SylatoBoldTextView author;

    @NonNull
    public final ImageView authorIcon;

    @NonNull
    public final BaseTextView commentDate;

    @NonNull
    public final View commentLikeBtn;

    @NonNull
    public final ImageView commentLikeIv;

    @NonNull
    public final AppBaseTextView commentLikeNum;

    @NonNull
    public final View commentMenuBtn;

    @NonNull
    public final BaseTextView commentText;

    /**
     * actionView3 is stored as commentMenuBtn. actionIconView is accepted but not kept. Argument order
     * matters because several parameters share the same View and ImageView types.
     */
    public ItemCommentSimpleBinding(@NonNull ConstraintLayout rootLayout, @NonNull SylatoBoldTextView author, @NonNull ImageView authorIcon, @NonNull BaseTextView commentDate, @NonNull View commentLikeBtn, @NonNull ImageView commentLikeIv, @NonNull AppBaseTextView commentLikeNum, @NonNull View actionView3, @NonNull ImageView actionIconView, @NonNull BaseTextView commentText) {
        this.rootLayout = rootLayout;
        this.author = author;
        this.authorIcon = authorIcon;
        this.commentDate = commentDate;
        this.commentLikeBtn = commentLikeBtn;
        this.commentLikeIv = commentLikeIv;
        this.commentLikeNum = commentLikeNum;
        this.commentMenuBtn = actionView3;
        this.commentText = commentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCommentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the parent only supplies layout params, then attaches by hand;
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ItemCommentSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentSimpleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookup order fixes the reported ID. If author is absent, the message names
        // R.id.author even when later views are also gone, since the break skips them.
        missingId: {
            id = R.id.author;
            SylatoBoldTextView author = rootView.findViewById(id);
            if (author == null) {
                break missingId;
            }

            id = R.id.authorIcon;
            ImageView authorIcon = rootView.findViewById(id);
            if (authorIcon == null) {
                break missingId;
            }

            id = R.id.commentDate;
            BaseTextView commentDate = rootView.findViewById(id);
            if (commentDate == null) {
                break missingId;
            }

            id = R.id.commentLikeBtn;
            View commentLikeBtn = rootView.findViewById(id);
            if (commentLikeBtn == null) {
                break missingId;
            }

            // Each typed assignment throws ClassCastException if the view under its ID is not of
            // the declared type. For example, commentLikeIv must be an ImageView, while
            // commentLikeBtn may be any View.
            id = R.id.commentLikeIv;
            ImageView commentLikeIv = rootView.findViewById(id);
            if (commentLikeIv == null) {
                break missingId;
            }

            id = R.id.commentLikeNum;
            AppBaseTextView commentLikeNum = rootView.findViewById(id);
            if (commentLikeNum == null) {
                break missingId;
            }

            id = R.id.actionView3;
            View actionView3 = rootView.findViewById(id);
            if (actionView3 == null) {
                break missingId;
            }

            // Required like the others: if actionIconView is absent, bind throws naming it,
            // although the binding offers no field for it.
            id = R.id.actionIconView;
            ImageView actionIconView = rootView.findViewById(id);
            if (actionIconView == null) {
                break missingId;
            }

            id = R.id.commentText;
            BaseTextView commentText = rootView.findViewById(id);
            if (commentText == null) {
                break missingId;
            }

            // All nine lookups succeeded by this point; the cast throws ClassCastException unless
            // rootView is a ConstraintLayout.
            return new ItemCommentSimpleBinding((ConstraintLayout) rootView, author, authorIcon,
                commentDate, commentLikeBtn, commentLikeIv, commentLikeNum, actionView3, actionIconView,
                commentText);
        }
        // getResourceName converts the failing ID to its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
