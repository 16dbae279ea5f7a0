/*
 * Inflates or binds the activity_publish_post layout and exposes its ConstraintLayout root plus
 * nine children, among them two CheckBoxes, a RecyclerView, an ImageView and three
 * AppBaseTextViews. bind requires fifteen children, found one at a time in a fixed order, and
 * breaks to a single error path at the first one absent. All fifteen are passed to the constructor
 * positionally, so lookup order, constructor parameter order and the argument list in bind must
 * stay in step.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.utils.PointLoadingView;
import com.szpmc.rmt.R;

public final class ActivityPublishPostBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox firstCheckBox;

    /**
     * Typed plain View, so any widget class with R.id.addImageView satisfies bind; callers get no
     * type-specific API from this field.
     */
    @NonNull
    public final View addImageView;

    @NonNull
    public final CheckBox addVideo;

    @NonNull
    public final View addVideoView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView addImage;

    /**
     * Typed AppBaseTextView, like publishBackLayout and settingsTitle; the constructor receives
     * these three in that order as its last parameters.
     */
    @NonNull
    public final AppBaseTextView publishpostLayout;

    @NonNull
    public final AppBaseTextView publishBackLayout;

    @NonNull
    public final AppBaseTextView settingsTitle;

    /**
     * Sixteen views are taken but only ten are stored. The header, footer, loading frame, bottom
     * view, empty frame and progress view are not reachable through this binding. Because
     * arguments are positional, callers must keep this exact order.
     */
    public ActivityPublishPostBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox firstCheckBox,
            @NonNull View addImageView,
            @NonNull CheckBox addVideo,
            @NonNull View addVideoView,
            @NonNull View headerView,
            @NonNull RecyclerView recyclerView,
            @NonNull View footerView,
            @NonNull ImageView addImage,
            @NonNull FrameLayout loadingFrame,
            @NonNull View bottomView,
            @NonNull FrameLayout emptyFrame,
            @NonNull PointLoadingView progressView,
            @NonNull AppBaseTextView publishpostLayout,
            @NonNull AppBaseTextView publishBackLayout,
            @NonNull AppBaseTextView settingsTitle) {
        this.rootLayout = rootLayout;
        this.firstCheckBox = firstCheckBox;
        this.addImageView = addImageView;
        this.addVideo = addVideo;
        this.addVideoView = addVideoView;
        this.recyclerView = recyclerView;
        this.addImage = addImage;
        this.publishpostLayout = publishpostLayout;
        this.publishBackLayout = publishBackLayout;
        this.settingsTitle = settingsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPublishPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false means the inflater returns the inflated root rather than the parent, which is what
        // bind casts.
        View root = inflater.inflate(R.layout.activity_publish_post, parent, false);
        if (attachToParent) {
            // Only with attachToParent true; that case requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublishPostBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The block label and the later String share the name missingId; Java keeps labels in a
        // separate namespace, so both are legal.
        missingId: {
            id = R.id.firstCheckBox;
            // findViewById is generic, so a view with this id that is not a CheckBox throws
            // ClassCastException on assignment instead of reaching the null check.
            CheckBox firstCheckBox = rootView.findViewById(id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.addImageView;
            View addImageView = rootView.findViewById(id);
            if (addImageView == null) {
                break missingId;
            }

            id = R.id.addVideo;
            CheckBox addVideo = rootView.findViewById(id);
            if (addVideo == null) {
                break missingId;
            }

            id = R.id.addVideoView;
            View addVideoView = rootView.findViewById(id);
            if (addVideoView == null) {
                break missingId;
            }

            id = R.id.headerView;
            // Header, footer and bottom views are typed plain View, so only their presence is
            // checked, not their class.
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.footerView;
            View footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.addImage;
            ImageView addImage = rootView.findViewById(id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.loadingFrame;
            // loadingFrame and emptyFrame must both be FrameLayouts; either being absent stops
            // binding here.
            FrameLayout loadingFrame = rootView.findViewById(id);
            if (loadingFrame == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.emptyFrame;
            FrameLayout emptyFrame = rootView.findViewById(id);
            if (emptyFrame == null) {
                break missingId;
            }

            id = R.id.progressView;
            // PointLoadingView is the twelfth lookup; if it fails, the first eleven succeeded and
            // the last three text views are never looked up.
            PointLoadingView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.publishpostLayout;
            // The three AppBaseTextView lookups share a type, so swapping their ids would still
            // compile and bind the wrong views.
            AppBaseTextView publishpostLayout = rootView.findViewById(id);
            if (publishpostLayout == null) {
                break missingId;
            }

            id = R.id.publishBackLayout;
            AppBaseTextView publishBackLayout = rootView.findViewById(id);
            if (publishBackLayout == null) {
                break missingId;
            }

            id = R.id.settingsTitle;
            AppBaseTextView settingsTitle = rootView.findViewById(id);
            if (settingsTitle == null) {
                break missingId;
            }

            // Sixteen arguments: the root first, then the fifteen lookups in the exact order
            // found.
            return new ActivityPublishPostBinding((ConstraintLayout) rootView, firstCheckBox,
                addImageView, addVideo, addVideoView, headerView, recyclerView, footerView,
                addImage, loadingFrame, bottomView, emptyFrame, progressView, publishpostLayout,
                publishBackLayout, settingsTitle);
        }
        // Example: if publishBackLayout is absent, id was last set to R.id.publishBackLayout, so
        // getResourceName yields that entry's full name and the message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
