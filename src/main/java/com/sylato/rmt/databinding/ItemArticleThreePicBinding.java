package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;

/**
 * 三图样式文章卡片的 ViewBinding 定义，只持有根布局。
 */
public final class ItemArticleThreePicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The three images and other child views are accepted but only the root is stored.
     */
    public ItemArticleThreePicBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull TextView title,
                                       @NonNull ImageView photoIv1,
                                       @NonNull ImageView photoIv2,
                                       @NonNull ImageView photoIv3,
                                       @NonNull TextView summary,
                                       @NonNull ArticleTagsLayout tagsLayout,
                                       @NonNull TextView metaText,
                                       @NonNull View lineTips) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
