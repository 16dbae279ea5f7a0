package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;

/**
 * 大图样式文章卡片的 ViewBinding 定义，只持有根布局。
 */
public final class ItemArticleBigPicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only the root is kept; the title, image, summary, tags and meta views are reached through
     * the root if needed.
     */
    public ItemArticleBigPicBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull BaseTextView title,
                                     @NonNull ImageView photoIv,
                                     @NonNull BaseTextView summary,
                                     @NonNull ArticleTagsLayout tagsLayout,
                                     @NonNull SylatoBoldTextView metaText) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
