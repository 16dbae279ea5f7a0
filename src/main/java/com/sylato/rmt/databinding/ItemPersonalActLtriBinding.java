/*
 * Binds one personal activity item: inflate creates the layout and bind resolves eleven child
 * views under its root, in the order of the fields, before wrapping them with the root. Two of
 * those children, personalActContentLayer and personalActContentDeletedLayer, are
 * ConstraintLayouts themselves and are looked up by id like the text and image views. Binding
 * stops at the first view not found and throws with that view's resource name; getRoot returns the
 * root, cast to ConstraintLayout.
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
 * Binding for a personal activity item with text on the left and a picture on the right; the
 * content layer and the deleted-content layer hold their own views.
 */
public final class ItemPersonalActLtriBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The first three text views come first in the lookup order, before either layer.
     */
    @NonNull
    public final TextView personalActItemActionTv;

    @NonNull
    public final TextView personalActItemCommentTv;

    @NonNull
    public final TextView personalActItemReplyCommentTv;

    /**
     * A ConstraintLayout found by id inside the root, not the root itself; the cast in bind
     * applies only to rootView.
     */
    @NonNull
    public final ConstraintLayout personalActContentLayer;

    @NonNull
    public final ImageView personalActContentPicIv;

    @NonNull
    public final TextView personalActContentTitleTv;

    @NonNull
    public final TextView personalActContentAuthorTv;

    @NonNull
    public final TextView personalActContentSubTitleTv;

    /**
     * Like the content layer, a nested ConstraintLayout; the binding holds it and its text view as
     * separate fields.
     */
    @NonNull
    public final ConstraintLayout personalActContentDeletedLayer;

    @NonNull
    public final TextView personalActContentDeletedTv;

    /**
     * Looked up last, so a layout missing only this view runs all ten other lookups before
     * failing.
     */
    @NonNull
    public final TextView personalActItemTimeTv;

    /**
     * Takes twelve views, root first, and assigns them unchecked; bind is where their presence is
     * checked.
     */
    public ItemPersonalActLtriBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView personalActItemActionTv,
            @NonNull TextView personalActItemCommentTv,
            @NonNull TextView personalActItemReplyCommentTv,
            @NonNull ConstraintLayout personalActContentLayer,
            @NonNull ImageView personalActContentPicIv,
            @NonNull TextView personalActContentTitleTv,
            @NonNull TextView personalActContentAuthorTv,
            @NonNull TextView personalActContentSubTitleTv,
            @NonNull ConstraintLayout personalActContentDeletedLayer,
            @NonNull TextView personalActContentDeletedTv,
            @NonNull TextView personalActItemTimeTv) {
        this.rootLayout = rootLayout;
        this.personalActItemActionTv = personalActItemActionTv;
        this.personalActItemCommentTv = personalActItemCommentTv;
        this.personalActItemReplyCommentTv = personalActItemReplyCommentTv;
        this.personalActContentLayer = personalActContentLayer;
        this.personalActContentPicIv = personalActContentPicIv;
        this.personalActContentTitleTv = personalActContentTitleTv;
        this.personalActContentAuthorTv = personalActContentAuthorTv;
        this.personalActContentSubTitleTv = personalActContentSubTitleTv;
        this.personalActContentDeletedLayer = personalActContentDeletedLayer;
        this.personalActContentDeletedTv = personalActContentDeletedTv;
        this.personalActItemTimeTv = personalActItemTimeTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPersonalActLtriBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the item stays detached and takes no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalActLtriBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; the root is added by hand
        // afterwards, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_personal_act_ltri, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalActLtriBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before every one of the eleven lookups, so a break leaves it on the view
            // that was absent.
            id = R.id.personalActItemActionTv;
            TextView personalActItemActionTv = rootView.findViewById(id);
            if (personalActItemActionTv == null) {
                break missingId;
            }

            id = R.id.personalActItemCommentTv;
            TextView personalActItemCommentTv = rootView.findViewById(id);
            if (personalActItemCommentTv == null) {
                break missingId;
            }

            id = R.id.personalActItemReplyCommentTv;
            TextView personalActItemReplyCommentTv = rootView.findViewById(id);
            if (personalActItemReplyCommentTv == null) {
                break missingId;
            }

            // The layers are found by id anywhere under the root, so their depth in the hierarchy
            // does not matter to bind.
            id = R.id.personalActContentLayer;
            ConstraintLayout personalActContentLayer = rootView.findViewById(id);
            if (personalActContentLayer == null) {
                break missingId;
            }

            id = R.id.personalActContentPicIv;
            ImageView personalActContentPicIv = rootView.findViewById(id);
            if (personalActContentPicIv == null) {
                break missingId;
            }

            id = R.id.personalActContentTitleTv;
            TextView personalActContentTitleTv = rootView.findViewById(id);
            if (personalActContentTitleTv == null) {
                break missingId;
            }

            id = R.id.personalActContentAuthorTv;
            TextView personalActContentAuthorTv = rootView.findViewById(id);
            if (personalActContentAuthorTv == null) {
                break missingId;
            }

            id = R.id.personalActContentSubTitleTv;
            TextView personalActContentSubTitleTv = rootView.findViewById(id);
            if (personalActContentSubTitleTv == null) {
                break missingId;
            }

            id = R.id.personalActContentDeletedLayer;
            ConstraintLayout personalActContentDeletedLayer = rootView.findViewById(id);
            if (personalActContentDeletedLayer == null) {
                break missingId;
            }

            id = R.id.personalActContentDeletedTv;
            TextView personalActContentDeletedTv = rootView.findViewById(id);
            if (personalActContentDeletedTv == null) {
                break missingId;
            }

            id = R.id.personalActItemTimeTv;
            TextView personalActItemTimeTv = rootView.findViewById(id);
            if (personalActItemTimeTv == null) {
                break missingId;
            }

            // Runs only when all eleven lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException at the cast.
            return new ItemPersonalActLtriBinding((ConstraintLayout) rootView,
                personalActItemActionTv, personalActItemCommentTv, personalActItemReplyCommentTv,
                personalActContentLayer, personalActContentPicIv, personalActContentTitleTv,
                personalActContentAuthorTv, personalActContentSubTitleTv,
                personalActContentDeletedLayer, personalActContentDeletedTv, personalActItemTimeTv);
        }
        // For example, a layout without personalActContentDeletedTv fails the tenth lookup, and
        // the message names that id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
