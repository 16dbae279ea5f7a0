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

/**
 * Binding for a simple comment row: author, date, like controls, an action area and the comment
 * text.
 */
public final class ItemCommentSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SylatoBoldTextView authorText;

    @NonNull
    public final ImageView authorIcon;

    @NonNull
    public final BaseTextView dateText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final AppBaseTextView likeCountText;

    @NonNull
    public final View actionView;

    @NonNull
    public final BaseTextView contentText;

    /**
     * actionView3 is stored as actionView. actionIconView is accepted but not kept. Argument order
     * matters because several parameters share the same View and ImageView types.
     */
    public ItemCommentSimpleBinding(@NonNull ConstraintLayout rootLayout, @NonNull SylatoBoldTextView authorText, @NonNull ImageView authorIcon, @NonNull BaseTextView dateText, @NonNull View dividerView, @NonNull ImageView likeIcon, @NonNull AppBaseTextView likeCountText, @NonNull View actionView3, @NonNull ImageView actionIconView, @NonNull BaseTextView contentText) {
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.authorIcon = authorIcon;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.actionView = actionView3;
        this.contentText = contentText;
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
        missingId: {
            id = R.id.authorText;
            SylatoBoldTextView authorText = rootView.findViewById(id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.authorIcon;
            ImageView authorIcon = rootView.findViewById(id);
            if (authorIcon == null) {
                break missingId;
            }

            id = R.id.dateText;
            BaseTextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.likeIcon;
            ImageView likeIcon = rootView.findViewById(id);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.likeCountText;
            AppBaseTextView likeCountText = rootView.findViewById(id);
            if (likeCountText == null) {
                break missingId;
            }

            id = R.id.actionView3;
            View actionView3 = rootView.findViewById(id);
            if (actionView3 == null) {
                break missingId;
            }

            id = R.id.actionIconView;
            ImageView actionIconView = rootView.findViewById(id);
            if (actionIconView == null) {
                break missingId;
            }

            id = R.id.contentText;
            BaseTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            return new ItemCommentSimpleBinding((ConstraintLayout) rootView, authorText, authorIcon,
                dateText, dividerView, likeIcon, likeCountText, actionView3, actionIconView,
                contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
