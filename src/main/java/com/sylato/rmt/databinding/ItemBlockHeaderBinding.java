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

/**
 * Binding for a block header: a title and a subtitle, an icon, a divider, and a "more" image and
 * text.
 */
public final class ItemBlockHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBaseTextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final AppBaseTextView moreText;

    @NonNull
    public final AppBaseTextView subtitleText;

    /**
     * The untyped view argument is the third parameter and is not stored. Callers must keep the
     * argument order, because several parameters share the same type.
     */
    public ItemBlockHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBaseTextView titleText, @NonNull View view, @NonNull ImageView iconImage, @NonNull View dividerView, @NonNull ImageView moreImage, @NonNull AppBaseTextView moreText, @NonNull AppBaseTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.moreImage = moreImage;
        this.moreText = moreText;
        this.subtitleText = subtitleText;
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
        missingId: {
            id = R.id.titleText;
            AppBaseTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.moreImage;
            ImageView moreImage = rootView.findViewById(id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.moreText;
            AppBaseTextView moreText = rootView.findViewById(id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppBaseTextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ItemBlockHeaderBinding((ConstraintLayout) rootView, titleText, view,
                iconImage, dividerView, moreImage, moreText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
