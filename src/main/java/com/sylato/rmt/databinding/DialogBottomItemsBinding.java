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

    @NonNull
    public static DialogBottomItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_items, parent, false);
        if (attachToParent) {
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
            id = R.id.titleText;
            AppBaseTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.spacerView;
            View spacerView = rootView.findViewById(id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.itemsRecyclerView;
            RecyclerView itemsRecyclerView = rootView.findViewById(id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            return new DialogBottomItemsBinding((ConstraintLayout) rootView, titleText, spacerView,
                itemsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
