package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.video.AppPlayerView;

/**
 * Pairs the root layout with the custom player view.
 */
public final class ActivityVideoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppPlayerView playerView;

    /**
     * Both references are stored unchanged.
     */
    public ActivityVideoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppPlayerView playerView) {
        this.rootLayout = rootLayout;
        this.playerView = playerView;
    }

    /**
     * Returns the constraint layout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
