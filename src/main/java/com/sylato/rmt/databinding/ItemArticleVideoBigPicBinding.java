package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;

/**
 * 视频大图样式文章的 ViewBinding 定义，持有根布局与封面图。
 */
public final class ItemArticleVideoBigPicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView coverImage;

    public ItemArticleVideoBigPicBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull TextView title,
                                          @NonNull ImageView photoIv,
                                          @NonNull ArticleTagsLayout tagsLayout,
                                          @NonNull TextView summary,
                                          @NonNull TextView metaText) {
        this.rootLayout = rootLayout;
        // coverImage is the view passed as photoIv.
        this.coverImage = photoIv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
