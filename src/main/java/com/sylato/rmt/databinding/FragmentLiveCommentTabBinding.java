package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.common.FadeRecyclerView;

public final class FragmentLiveCommentTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FadeRecyclerView recyclerView;

    /**
     * A nested binding, so its views are reached through bottomLayout rather than directly.
     */
    @NonNull
    public final LiveVerticalToBottomLayoutBinding bottomLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppBaseTextView textView;

    /**
     * barrage and inputButton are both ImageView; their order decides which one imageView
     * receives.
     */
    public FragmentLiveCommentTabBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FadeRecyclerView recyclerView,
            @NonNull ImageView barrage,
            @NonNull LiveVerticalToBottomLayoutBinding bottomLinearLayoutLayout,
            @NonNull ImageView inputButton,
            @NonNull AppBaseTextView commentInput
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLinearLayoutLayout;
        // imageView is taken from inputButton, not barrage, and textView from commentInput.
        this.imageView = inputButton;
        this.textView = commentInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
