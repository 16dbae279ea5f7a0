package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;

/**
 * View binding for the one-picture article card; only the root layout is held.
 */
public final class ItemArticleOnePicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Takes two summary views, summary and summaryText, but neither is stored.
     */
    public ItemArticleOnePicBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull TextView title,
                                     @NonNull ImageView photoIv,
                                     @NonNull TextView summary,
                                     @NonNull ArticleTagsLayout tagsLayout,
                                     @NonNull TextView summaryText,
                                     @NonNull BaseTextView metaText,
                                     @NonNull View lineTips) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
