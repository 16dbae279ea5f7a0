/*
 * Exposes the picture and title of item_columns_item as typed fields over a ConstraintLayout root.
 * Both inflate overloads delegate to bind, which looks up the two IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemColumnsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView columnsItemPic;

    @NonNull
    public final TextView columnsItemTitle;

    public ItemColumnsItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView columnsItemPic, @NonNull TextView columnsItemTitle) {
        this.rootLayout = rootLayout;
        this.columnsItemPic = columnsItemPic;
        this.columnsItemTitle = columnsItemTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemColumnsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the parent only provides layout params, then adds the root when
     * attachToParent is true; that case needs a non-null parent.
     */
    @NonNull
    public static ItemColumnsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_columns_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColumnsItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With the picture absent, id is R.id.columnsItemPic at the break and the title is never
        // looked up.
        missingId: {
            id = R.id.columnsItemPic;
            ImageView columnsItemPic = rootView.findViewById(id);
            if (columnsItemPic == null) {
                break missingId;
            }

            id = R.id.columnsItemTitle;
            TextView columnsItemTitle = rootView.findViewById(id);
            if (columnsItemTitle == null) {
                break missingId;
            }

            // Both children are non-null here; the root cast throws ClassCastException unless
            // rootView is a ConstraintLayout.
            return new ItemColumnsItemBinding((ConstraintLayout) rootView, columnsItemPic, columnsItemTitle);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
