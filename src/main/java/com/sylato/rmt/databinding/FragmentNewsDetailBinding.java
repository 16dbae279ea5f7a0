package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.video.AppPlayerView;
import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.utils.CycleLoadingView;

/**
 * Article detail screen: action buttons, loading view, title, list, cover, video player and the
 * web and comment holders.
 */
public final class FragmentNewsDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final CycleLoadingView loadingView;

    @NonNull
    public final ImageView favButton;

    @NonNull
    public final BaseTextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final AppPlayerView videoPlayer;

    @NonNull
    public final FrameLayout commentContainer;

    /**
     * Sixteen positional arguments with repeated types: five ImageView and four FrameLayout among
     * them. Swaps among same-typed ones compile without error, so keep each position matched to
     * its field.
     */
    public FragmentNewsDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull ImageView backButton,
            @NonNull ImageView shareButton,
            @NonNull ConstraintLayout layoutBtn,
            @NonNull CycleLoadingView loadingView,
            @NonNull ImageView favButton,
            @NonNull BaseTextView textViewTitle,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView coverImage,
            @NonNull FrameLayout videoContainer,
            @NonNull FrameLayout webContainerParent,
            @NonNull ImageView sourceButton,
            @NonNull View divider,
            @NonNull AppPlayerView videoPlayer,
            @NonNull FrameLayout commentContainer
    ) {
        this.rootView = rootView;
        this.container = container;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.loadingView = loadingView;
        this.favButton = favButton;
        // textView holds the textViewTitle argument.
        this.textView = textViewTitle;
        this.recyclerView = recyclerView;
        this.coverImage = coverImage;
        this.videoContainer = videoContainer;
        // webContainer is bound from webContainerParent, a FrameLayout, not a web view itself.
        this.webContainer = webContainerParent;
        this.divider = divider;
        this.videoPlayer = videoPlayer;
        this.commentContainer = commentContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
