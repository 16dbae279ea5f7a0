/*
 * Binds a social service item: inflate creates the layout and bind resolves four children below
 * the root, in field order, before wrapping them. The first child not found stops binding with an
 * exception naming its id, and getRoot returns the root, cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/**
 * Binding for a social service item: icon, subscribe button, title and subtitle.
 */
public final class ItemMssSocialBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView subscribeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Keeps the views as passed; only bind verifies them.
     */
    public ItemMssSocialBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull ImageView subscribeButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.subscribeButton = subscribeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemMssSocialBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the item stays detached and takes no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMssSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attachToParent adds the root afterwards and
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_mss_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMssSocialBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Before every lookup id is updated, so a break leaves it on the view that was not
            // found.
            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.subscribeButton;
            ImageView subscribeButton = rootView.findViewById(id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // Only reached with all four views present; a root of any type other than
            // ConstraintLayout fails the cast with ClassCastException.
            return new ItemMssSocialBinding((ConstraintLayout) rootView, iconImage, subscribeButton,
                titleText, subtitleText);
        }
        // For example, a layout without subtitleText passes the first three lookups, and the
        // message names that last id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
