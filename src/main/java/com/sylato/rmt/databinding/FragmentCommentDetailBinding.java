/*
 * Gives typed access to the fragment_comment_detail layout. inflate inflates it unattached,
 * optionally attaches it to the parent, and passes the root to bind, which looks up seven ids in
 * order and builds the binding once all are found. A lookup that returns null stops the search and
 * throws a NullPointerException naming that id; the root must be a ConstraintLayout.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class FragmentCommentDetailBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The FrameLayout under id backBtn, the first id bind checks.
     */
    @NonNull
    public final FrameLayout backBtn;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RecyclerView commentDetailList;

    /**
     * The AppBaseTextView under id commentDetailBottomEt; it is the sixth lookup, so the five
     * earlier views must all exist before its absence is reported.
     */
    @NonNull
    public final AppBaseTextView commentDetailBottomEt;

    /**
     * Arguments follow the order of bind's lookups, so adding a view means changing both this
     * signature and the call at the end of bind.
     */
    public FragmentCommentDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backBtn,
            @NonNull View layoutComment,
            @NonNull TextView textViewRestore,
            @NonNull ConstraintLayout layoutSection,
            @NonNull RecyclerView commentDetailList,
            @NonNull AppBaseTextView commentDetailBottomEt,
            @NonNull View viewBottom
    ) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        // textView takes the textViewRestore argument, not commentDetailBottomEt, so it is a plain
        // TextView.
        this.textView = textViewRestore;
        this.commentDetailList = commentDetailList;
        this.commentDetailBottomEt = commentDetailBottomEt;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root instead of parent, so bind gets the right
        // view; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_comment_detail, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.backBtn;
            FrameLayout backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.layoutComment;
            View layoutComment = rootView.findViewById(id);
            if (layoutComment == null) {
                break missingId;
            }

            id = R.id.textViewRestore;
            // Found as a plain TextView; a view of an unrelated class under that id fails the
            // assignment with a ClassCastException.
            TextView textViewRestore = rootView.findViewById(id);
            if (textViewRestore == null) {
                break missingId;
            }

            id = R.id.layoutSection;
            ConstraintLayout layoutSection = rootView.findViewById(id);
            if (layoutSection == null) {
                break missingId;
            }

            id = R.id.commentDetailList;
            RecyclerView commentDetailList = rootView.findViewById(id);
            if (commentDetailList == null) {
                break missingId;
            }

            id = R.id.commentDetailBottomEt;
            AppBaseTextView commentDetailBottomEt = rootView.findViewById(id);
            if (commentDetailBottomEt == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            return new FragmentCommentDetailBinding((ConstraintLayout) rootView, backBtn,
                layoutComment, textViewRestore, layoutSection, commentDetailList, commentDetailBottomEt,
                viewBottom);
        }
        // If commentDetailList is absent, for example, id was last set to R.id.commentDetailList
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
