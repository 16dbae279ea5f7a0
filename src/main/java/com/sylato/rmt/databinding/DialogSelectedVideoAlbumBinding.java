package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * Exposes the content frame, the album list and the title.
 */
public final class DialogSelectedVideoAlbumBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView albumRecyclerView;

    @NonNull
    public final SylatoBoldTextView titleText;

    /**
     * The subtitle has the same type as the title but is not stored, so swapping these two
     * arguments would still compile.
     */
    public DialogSelectedVideoAlbumBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull RecyclerView albumRecyclerView,
            @NonNull SylatoBoldTextView titleText,
            @NonNull SylatoBoldTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.albumRecyclerView = albumRecyclerView;
        this.titleText = titleText;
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
