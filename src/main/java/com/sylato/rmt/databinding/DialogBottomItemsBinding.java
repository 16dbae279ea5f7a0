/*
 * Inflates or binds the dialog_bottom_items layout and exposes its ConstraintLayout root, an
 * AppBaseTextView cancel button and a RecyclerView item list. bind also requires a plain View
 * under R.id.spacerView, which it looks up between the two and passes to the constructor, where it
 * is not kept. The first absent child ends binding with a NullPointerException naming its id.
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

public final class DialogBottomItemsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView dialogCancelBtn;

    @NonNull
    public final RecyclerView dialogItemListLayout;

    /**
     * Parameters follow bind's lookup order: root, cancel button, spacer, list.
     */
    public DialogBottomItemsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBaseTextView dialogCancelBtn,
            @NonNull View spacerView,
            @NonNull RecyclerView dialogItemListLayout) {
        this.rootLayout = rootLayout;
        this.dialogCancelBtn = dialogCancelBtn;
        this.dialogItemListLayout = dialogItemListLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogBottomItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the inflated root, which bind casts.
        View root = inflater.inflate(R.layout.dialog_bottom_items, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomItemsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.dialogCancelBtn;
            AppBaseTextView dialogCancelBtn = rootView.findViewById(id);
            if (dialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.spacerView;
            // Plain View type, so any widget with this id passes; only absence fails.
            View spacerView = rootView.findViewById(id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.dialogItemListLayout;
            // A view with this id that is not a RecyclerView throws ClassCastException on
            // assignment.
            RecyclerView dialogItemListLayout = rootView.findViewById(id);
            if (dialogItemListLayout == null) {
                break missingId;
            }

            return new DialogBottomItemsBinding((ConstraintLayout) rootView, dialogCancelBtn, spacerView,
                dialogItemListLayout);
        }
        // Example: a layout without the spacer breaks on the second lookup, so id holds
        // R.id.spacerView and the list is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
