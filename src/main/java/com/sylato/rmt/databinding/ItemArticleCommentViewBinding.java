package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;

/**
 * 文章评论视图的 ViewBinding 定义。
 */
public final class ItemArticleCommentViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final BaseTextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final ImageView replyIcon;

    @NonNull
    public final ImageView moreIcon;

    /**
     * The separator is accepted but not stored; rootView is a plain View, not a specific layout
     * type.
     */
    public ItemArticleCommentViewBinding(@NonNull View rootView,
                                          @NonNull View separator,
                                          @NonNull ImageView avatarImage,
                                          @NonNull BaseTextView contentText,
                                          @NonNull TextView timeText,
                                          @NonNull ImageView likeIcon,
                                          @NonNull ImageView replyIcon,
                                          @NonNull ImageView moreIcon) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.timeText = timeText;
        this.likeIcon = likeIcon;
        this.replyIcon = replyIcon;
        this.moreIcon = moreIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
