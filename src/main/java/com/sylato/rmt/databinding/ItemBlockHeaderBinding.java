package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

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
}
