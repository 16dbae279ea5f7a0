/*
 * Binds the fragment_discussion_detail layout: inflate inflates it unattached, optionally attaches
 * it, and bind resolves three ids before building the binding with the root cast to
 * ConstraintLayout. Any lookup that returns null throws a NullPointerException naming that id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.szpmc.rmt.R;

public final class FragmentDiscussionDetailBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The ShapeableImageView under id discussionPostingBt, the second of bind's three lookups.
     */
    @NonNull
    public final ShapeableImageView discussionPostingBt;

    /**
     * Arguments come as rootView, topContainer, discussionPostingBt, divider, in that order.
     */
    public FragmentDiscussionDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout topContainer,
            @NonNull ShapeableImageView discussionPostingBt,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.discussionPostingBt = discussionPostingBt;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscussionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscussionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself rather than parent, so bind receives
        // it; parent, if non-null, still sets layout params.
        View root = inflater.inflate(R.layout.fragment_discussion_detail, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must not be null or this
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscussionDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.discussionPager;
            FrameLayout topContainer = rootView.findViewById(id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.discussionPostingBt;
            ShapeableImageView discussionPostingBt = rootView.findViewById(id);
            if (discussionPostingBt == null) {
                break missingId;
            }

            // A plain View, so any view class under id divider passes this lookup.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            return new FragmentDiscussionDetailBinding((ConstraintLayout) rootView, topContainer,
                discussionPostingBt, divider);
        }
        // id holds whichever lookup failed; with divider absent, for instance, the message names
        // divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
