/*
 * Holds the views of one member row: inflate builds the item layout, and bind finds the four child
 * views under its root in field order, throwing on the first one missing. The root itself becomes
 * rootLayout and is what getRoot returns.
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
 * Binding for one row of the member list: avatar, name, description and the subscribe button.
 */
public final class ItemMemberListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView memberListAvatarIv;

    @NonNull
    public final TextView memberListNameTv;

    @NonNull
    public final TextView memberListDescTv;

    @NonNull
    public final TextView memberListSubBtn;

    /**
     * Takes the views as given; only bind checks that each exists.
     */
    public ItemMemberListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView memberListAvatarIv,
            @NonNull TextView memberListNameTv,
            @NonNull TextView memberListDescTv,
            @NonNull TextView memberListSubBtn) {
        this.rootLayout = rootLayout;
        this.memberListAvatarIv = memberListAvatarIv;
        this.memberListNameTv = memberListNameTv;
        this.memberListDescTv = memberListDescTv;
        this.memberListSubBtn = memberListSubBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the row is neither attached nor given layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent supplies only layout parameters; the row is added by
        // hand below, which needs a parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup so that a miss leaves it holding the absent view's id
            // for the message below.
            id = R.id.memberListAvatarIv;
            ImageView memberListAvatarIv = rootView.findViewById(id);
            if (memberListAvatarIv == null) {
                break missingId;
            }

            id = R.id.memberListNameTv;
            TextView memberListNameTv = rootView.findViewById(id);
            if (memberListNameTv == null) {
                break missingId;
            }

            id = R.id.memberListDescTv;
            TextView memberListDescTv = rootView.findViewById(id);
            if (memberListDescTv == null) {
                break missingId;
            }

            id = R.id.memberListSubBtn;
            TextView memberListSubBtn = rootView.findViewById(id);
            if (memberListSubBtn == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root is cast to ConstraintLayout, so
            // a different root type throws ClassCastException here.
            return new ItemMemberListBinding((ConstraintLayout) rootView, memberListAvatarIv,
                memberListNameTv, memberListDescTv, memberListSubBtn);
        }
        // For example, a row layout missing memberListDescTv stops at the third lookup, and the
        // message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
