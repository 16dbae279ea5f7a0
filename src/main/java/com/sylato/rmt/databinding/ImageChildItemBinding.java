package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;

/**
 * 图片子项视图的 ViewBinding 定义，包含图片、文字以及图片按钮。
 */
public final class ImageChildItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppBaseTextView captionText;

    /**
     * Stores all four views in the order they are passed.
     */
    public ImageChildItemBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ImageButton closeButton,
                                  @NonNull ImageView imageView,
                                  @NonNull AppBaseTextView captionText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.captionText = captionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
