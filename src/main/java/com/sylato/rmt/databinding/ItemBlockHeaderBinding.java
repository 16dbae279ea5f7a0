/*
 * Exposes the title, description, icon and sub-button views of item_block_header as typed fields
 * over a ConstraintLayout root. Both inflate overloads end in bind, which looks up seven IDs in
 * order. bind builds the binding only when every lookup succeeds and otherwise throws a
 * NullPointerException with the resource name of the first absent ID.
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

public final class ItemBlockHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView blockHeaderDescribe;

    @NonNull
    public final ImageView blockHeaderIcon;

    @NonNull
    public final View blockHeaderSubBtn;

    @NonNull
    public final ImageView blockHeaderSubFlag;

    @NonNull
    public final AppBaseTextView blockHeaderSubTxt;

    @NonNull
    public final AppBaseTextView blockHeaderTitle;

    /**
     * The view found under R.id.view arrives as the third argument but gets no field; it still has
     * to be present for bind to succeed. Callers must keep bind's order, since several parameters
     * share the ImageView, View and AppBaseTextView types and a swap would still compile.
     */
    public ItemBlockHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBaseTextView blockHeaderDescribe, @NonNull View view, @NonNull ImageView blockHeaderIcon, @NonNull View blockHeaderSubBtn, @NonNull ImageView blockHeaderSubFlag, @NonNull AppBaseTextView blockHeaderSubTxt, @NonNull AppBaseTextView blockHeaderTitle) {
        this.rootLayout = rootLayout;
        this.blockHeaderDescribe = blockHeaderDescribe;
        this.blockHeaderIcon = blockHeaderIcon;
        this.blockHeaderSubBtn = blockHeaderSubBtn;
        this.blockHeaderSubFlag = blockHeaderSubFlag;
        this.blockHeaderSubTxt = blockHeaderSubTxt;
        this.blockHeaderTitle = blockHeaderTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies layout params, then attaches by hand;
     * a null parent with attachToParent true throws from addView.
     */
    @NonNull
    public static ItemBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_block_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order here fixes which ID is reported. If both blockHeaderIcon and blockHeaderTitle
        // are absent, id is R.id.blockHeaderIcon at the break because the title lookup is never
        // reached.
        missingId: {
            id = R.id.blockHeaderDescribe;
            AppBaseTextView blockHeaderDescribe = rootView.findViewById(id);
            if (blockHeaderDescribe == null) {
                break missingId;
            }

            // An ID literally named view; a layout lacking it fails binding even though the
            // binding exposes no field for it.
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = R.id.blockHeaderIcon;
            ImageView blockHeaderIcon = rootView.findViewById(id);
            if (blockHeaderIcon == null) {
                break missingId;
            }

            id = R.id.blockHeaderSubBtn;
            View blockHeaderSubBtn = rootView.findViewById(id);
            if (blockHeaderSubBtn == null) {
                break missingId;
            }

            id = R.id.blockHeaderSubFlag;
            ImageView blockHeaderSubFlag = rootView.findViewById(id);
            if (blockHeaderSubFlag == null) {
                break missingId;
            }

            id = R.id.blockHeaderSubTxt;
            AppBaseTextView blockHeaderSubTxt = rootView.findViewById(id);
            if (blockHeaderSubTxt == null) {
                break missingId;
            }

            id = R.id.blockHeaderTitle;
            AppBaseTextView blockHeaderTitle = rootView.findViewById(id);
            if (blockHeaderTitle == null) {
                break missingId;
            }

            // Reaching here means all seven lookups returned non-null; the cast then needs
            // rootView to be a ConstraintLayout.
            return new ItemBlockHeaderBinding((ConstraintLayout) rootView, blockHeaderDescribe, view,
                blockHeaderIcon, blockHeaderSubBtn, blockHeaderSubFlag, blockHeaderSubTxt, blockHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
