/*
 * Inflates or binds the activity_block layout and keeps typed references to its ConstraintLayout
 * root and its back button ImageView. Both inflate overloads end in bind, which looks up
 * blockBackBtn, blockContainer and emptyFrame in that order and throws on the first one absent.
 * The two FrameLayouts must exist for bind to succeed and are passed to the constructor, but no
 * field holds them.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ActivityBlockBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView blockBackBtn;

    public ActivityBlockBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView blockBackBtn,
            @NonNull FrameLayout contentFrame,
            @NonNull FrameLayout emptyFrame) {
        this.rootLayout = rootLayout;
        this.blockBackBtn = blockBackBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root instead of the parent,
        // which bind needs for its cast; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_block, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, so that case needs a non-null parent or
            // addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlockBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still names the view that was
            // not found.
            id = R.id.blockBackBtn;
            ImageView blockBackBtn = rootView.findViewById(id);
            if (blockBackBtn == null) {
                break missingId;
            }

            id = R.id.blockContainer;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.emptyFrame;
            FrameLayout emptyFrame = rootView.findViewById(id);
            if (emptyFrame == null) {
                break missingId;
            }

            return new ActivityBlockBinding((ConstraintLayout) rootView, blockBackBtn, contentFrame,
                emptyFrame);
        }
        // Example: if blockBackBtn is found but blockContainer is not, the break leaves id at
        // R.id.blockContainer, and emptyFrame is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
