/*
 * Binds the image child item layout: a ConstraintLayout root with a delete ImageButton, an
 * ImageView for the picture, and a tag text of the app's AppBaseTextView class. Both inflate
 * overloads end in bind. bind requires all three children, looks them up in a fixed order, and
 * throws a NullPointerException naming the first id it cannot find. A binding bind returns has
 * every field set.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/**
 * 图片子项视图的 ViewBinding 定义，包含图片、文字以及图片按钮。
 */
public final class ImageChildItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under id btnDelete; it must be an ImageButton or bind throws ClassCastException.
     */
    @NonNull
    public final ImageButton btnDelete;

    /**
     * Found under id childImage.
     */
    @NonNull
    public final ImageView childImage;

    /**
     * Found under id gifSelectTagView; it must be an AppBaseTextView.
     */
    @NonNull
    public final AppBaseTextView gifSelectTagView;

    /**
     * Arguments follow bind's lookup order.
     */
    public ImageChildItemBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ImageButton btnDelete,
                                  @NonNull ImageView childImage,
                                  @NonNull AppBaseTextView gifSelectTagView) {
        this.rootLayout = rootLayout;
        this.btnDelete = btnDelete;
        this.childImage = childImage;
        this.gifSelectTagView = gifSelectTagView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.image_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageChildItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is btnDelete, childImage, gifSelectTagView; with only the image missing, the
        // message names childImage.
        missingId: {
            id = R.id.btnDelete;
            ImageButton btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.childImage;
            ImageView childImage = rootView.findViewById(id);
            if (childImage == null) {
                break missingId;
            }

            id = R.id.gifSelectTagView;
            AppBaseTextView gifSelectTagView = rootView.findViewById(id);
            if (gifSelectTagView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ImageChildItemBinding((ConstraintLayout) rootView, btnDelete, childImage,
                gifSelectTagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
