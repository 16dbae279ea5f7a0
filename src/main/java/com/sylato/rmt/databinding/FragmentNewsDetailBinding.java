/*
 * Binds the fragment_news_detail layout: inflate inflates it unattached, optionally attaches it,
 * and bind resolves fifteen ids in a fixed order before constructing the binding with the root
 * cast to ConstraintLayout. A null lookup ends bind with a NullPointerException naming that id, so
 * every field of a returned binding is set. Constructor arguments follow bind's lookup order,
 * which differs from field order for audioPlayButton and for two views stored under other names.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.video.AppPlayerView;
import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.szpmc.rmt.R;

public final class FragmentNewsDetailBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The FrameLayout under id container, the first id bind checks.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView newsDetailMenuBtn;

    /**
     * The CycleLoadingView under id loadingView.
     */
    @NonNull
    public final CycleLoadingView loadingView;

    @NonNull
    public final ImageView favButton;

    /**
     * The BaseTextView under id textViewTitle, stored under the name textView.
     */
    @NonNull
    public final BaseTextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * The FrameLayout under id webContainerParent, stored as webContainer.
     */
    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final View divider;

    /**
     * The AppPlayerView under id videoPlayer; a different view class under that id makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final AppPlayerView videoPlayer;

    @NonNull
    public final FrameLayout commentContainer;

    /**
     * The ImageView under id audioPlayButton; it is the twelfth lookup and the thirteenth
     * constructor argument, though declared last among the fields.
     */
    @NonNull
    public final ImageView audioPlayButton;

    /**
     * Five ImageView arguments (backButton, newsDetailMenuBtn, favButton, coverImage,
     * audioPlayButton) and four FrameLayout arguments share types, so the compiler cannot catch a
     * reordered call; keep this order equal to the call at the end of bind.
     */
    public FragmentNewsDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull ImageView backButton,
            @NonNull ImageView newsDetailMenuBtn,
            @NonNull ConstraintLayout layoutBtn,
            @NonNull CycleLoadingView loadingView,
            @NonNull ImageView favButton,
            @NonNull BaseTextView textViewTitle,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView coverImage,
            @NonNull FrameLayout videoContainer,
            @NonNull FrameLayout webContainerParent,
            @NonNull ImageView audioPlayButton,
            @NonNull View divider,
            @NonNull AppPlayerView videoPlayer,
            @NonNull FrameLayout commentContainer
    ) {
        this.rootView = rootView;
        this.container = container;
        this.backButton = backButton;
        this.newsDetailMenuBtn = newsDetailMenuBtn;
        this.loadingView = loadingView;
        this.favButton = favButton;
        this.textView = textViewTitle;
        this.recyclerView = recyclerView;
        this.coverImage = coverImage;
        this.videoContainer = videoContainer;
        this.webContainer = webContainerParent;
        this.divider = divider;
        this.videoPlayer = videoPlayer;
        this.commentContainer = commentContainer;
        this.audioPlayButton = audioPlayButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself, which bind needs; a non-null parent
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.container;
            // findViewById also matches the view it is called on, so if the root itself had id
            // container it would be returned here.
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.newsDetailMenuBtn;
            ImageView newsDetailMenuBtn = rootView.findViewById(id);
            if (newsDetailMenuBtn == null) {
                break missingId;
            }

            id = R.id.layoutBtn;
            // Found by id like every other view here; it is the root itself only if the root
            // carries id layoutBtn.
            ConstraintLayout layoutBtn = rootView.findViewById(id);
            if (layoutBtn == null) {
                break missingId;
            }

            id = R.id.loadingView;
            CycleLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.favButton;
            ImageView favButton = rootView.findViewById(id);
            if (favButton == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            BaseTextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            FrameLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.webContainerParent;
            FrameLayout webContainerParent = rootView.findViewById(id);
            if (webContainerParent == null) {
                break missingId;
            }

            id = R.id.audioPlayButton;
            ImageView audioPlayButton = rootView.findViewById(id);
            if (audioPlayButton == null) {
                break missingId;
            }

            id = R.id.divider;
            // A plain View, so any view class under id divider satisfies this lookup.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            AppPlayerView videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.commentContainer;
            FrameLayout commentContainer = rootView.findViewById(id);
            if (commentContainer == null) {
                break missingId;
            }

            // The cast applies only now, after all fifteen lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException even when every view was found.
            return new FragmentNewsDetailBinding((ConstraintLayout) rootView, container, backButton,
                newsDetailMenuBtn, layoutBtn, loadingView, favButton, textViewTitle, recyclerView,
                coverImage, videoContainer, webContainerParent, audioPlayButton, divider, videoPlayer,
                commentContainer);
        }
        // id keeps the failed lookup; with videoPlayer absent, for example, thirteen lookups pass,
        // the message names videoPlayer and commentContainer is never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
