/*
 * Binds a service item layout: inflate creates it, bind finds three child views under the root in
 * order and wraps them with the root, and any missing view ends in an exception naming it.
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
 * Binding for a common service item: icon, subscribe button and title.
 */
public final class ItemMssCommonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView subBtn;

    @NonNull
    public final TextView title;

    /**
     * Stores the views unchecked; bind is where their presence is tested.
     */
    public ItemMssCommonBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView icon,
            @NonNull ImageView subBtn,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.subBtn = subBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemMssCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the item is not attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMssCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters here; attaching is done by hand and needs a
        // non-null parent when asked for.
        View root = inflater.inflate(R.layout.item_mss_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMssCommonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Field names differ from the ids: icon comes from mssItemIcon, subBtn from
            // mssItemSubBtn and title from mssItemTitle.
            id = R.id.mssItemIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.mssItemSubBtn;
            ImageView subBtn = rootView.findViewById(id);
            if (subBtn == null) {
                break missingId;
            }

            id = R.id.mssItemTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three views were found.
            return new ItemMssCommonBinding((ConstraintLayout) rootView, icon, subBtn, title);
        }
        // id still holds the failed lookup, for example mssItemSubBtn when the button is absent,
        // and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
