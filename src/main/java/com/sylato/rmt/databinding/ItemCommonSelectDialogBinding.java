/*
 * Exposes the icon image and text view of item_common_select_dialog as typed fields over its
 * ConstraintLayout root. Both inflate overloads end in bind, which requires iconImage and then
 * selectDialogItemText. bind throws a NullPointerException naming the first one that is absent.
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
import com.szpmc.rmt.R;

public final class ItemCommonSelectDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppBaseTextView selectDialogItemText;

    public ItemCommonSelectDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage, @NonNull AppBaseTextView selectDialogItemText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.selectDialogItemText = selectDialogItemText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the parent only provides layout params, then attaches by hand when
     * attachToParent is true; a null parent in that case makes addView throw.
     */
    @NonNull
    public static ItemCommonSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonSelectDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If the icon is absent, the text is never looked up, so the message names iconImage
        // alone.
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.selectDialogItemText;
            // The text view must be an AppBaseTextView, or this typed assignment throws
            // ClassCastException.
            AppBaseTextView selectDialogItemText = rootView.findViewById(id);
            if (selectDialogItemText == null) {
                break missingId;
            }

            // Both lookups succeeded; the root cast needs rootView to be a ConstraintLayout or it
            // throws ClassCastException.
            return new ItemCommonSelectDialogBinding((ConstraintLayout) rootView, iconImage,
                selectDialogItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
