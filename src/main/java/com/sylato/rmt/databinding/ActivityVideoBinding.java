/*
 * Inflates or binds the activity_video layout and exposes its ConstraintLayout root and an
 * AppPlayerView found under R.id.videoPlayerView. bind needs only that one child, so an absent
 * player is its only reported failure.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.video.AppPlayerView;
import com.szpmc.rmt.R;

public final class ActivityVideoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppPlayerView videoPlayerView;

    public ActivityVideoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppPlayerView videoPlayerView) {
        this.rootLayout = rootLayout;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the inflated root rather than the parent, and bind casts that root.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            // Runs only with attachToParent true and needs a non-null parent then.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.videoPlayerView;
            // An element with this id of another class throws ClassCastException on assignment
            // instead of reaching the null check.
            AppPlayerView videoPlayerView = rootView.findViewById(id);
            if (videoPlayerView == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityVideoBinding((ConstraintLayout) rootView, videoPlayerView);
        }
        // Only an absent player reaches here, so the message always names R.id.videoPlayerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
