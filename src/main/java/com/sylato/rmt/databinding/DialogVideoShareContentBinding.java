/*
 * Inflates or binds the dialog_video_share_content layout and exposes the same three views as
 * DialogShareContentBinding: a ConstraintLayout root, an AppBaseTextView cancel button and a
 * RecyclerView list. bind uses the same ids, shareCancelBtn, spacerView and shareListRecyView, in
 * the same order, and differs only in the layout it inflates. The spacer must exist but reaches
 * only the constructor.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class DialogVideoShareContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView shareCancelBtn;

    @NonNull
    public final RecyclerView shareListRecyView;

    /**
     * Parameters follow bind's lookup order; the spacer is the third.
     */
    public DialogVideoShareContentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBaseTextView shareCancelBtn,
            @NonNull View spacerView,
            @NonNull RecyclerView shareListRecyView) {
        this.rootLayout = rootLayout;
        this.shareCancelBtn = shareCancelBtn;
        this.shareListRecyView = shareListRecyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogVideoShareContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoShareContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the inflated root, not the parent.
        View root = inflater.inflate(R.layout.dialog_video_share_content, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoShareContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.shareCancelBtn;
            // A view with this id that is not an AppBaseTextView throws ClassCastException on
            // assignment.
            AppBaseTextView shareCancelBtn = rootView.findViewById(id);
            if (shareCancelBtn == null) {
                break missingId;
            }

            id = R.id.spacerView;
            View spacerView = rootView.findViewById(id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.shareListRecyView;
            // The last lookup; it only runs once the cancel button and spacer are found.
            RecyclerView shareListRecyView = rootView.findViewById(id);
            if (shareListRecyView == null) {
                break missingId;
            }

            return new DialogVideoShareContentBinding((ConstraintLayout) rootView, shareCancelBtn,
                spacerView, shareListRecyView);
        }
        // Example: a layout without the cancel button breaks on the first lookup, so neither the
        // spacer nor the list is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
