/*
 * Inflates or binds the dialog_bubble_tip layout and exposes its FrameLayout root and one
 * TextView. bind's single lookup uses R.id.newsDetailMenuTv and stores the result as tipText, so
 * the field and the id carry different names.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class DialogBubbleTipBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tipText;

    public DialogBubbleTipBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView tipText) {
        this.rootLayout = rootLayout;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogBubbleTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBubbleTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes the returned view the layout root, which bind casts to FrameLayout.
        View root = inflater.inflate(R.layout.dialog_bubble_tip, parent, false);
        if (attachToParent) {
            // Only with attachToParent true; needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBubbleTipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.newsDetailMenuTv;
            // Renaming newsDetailMenuTv in the layout breaks binding; a view with that id of
            // another class throws ClassCastException on assignment.
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            // Here the root is a FrameLayout; any other root type throws ClassCastException.
            return new DialogBubbleTipBinding((FrameLayout) rootView, tipText);
        }
        // Reaching here always means newsDetailMenuTv was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
