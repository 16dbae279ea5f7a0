package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;

/**
 * 常规样式文章卡片的 ViewBinding 定义，只持有根布局。
 */
public final class ItemArticleNormalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only the root is kept; the other views are taken to match the layout.
     */
    public ItemArticleNormalBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull TextView title,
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
