/*
 * Binds the big-picture article card layout, whose ConstraintLayout root is the only view kept in
 * a field. bind still requires five children under the root: author name, image, publish time, tag
 * layout and title. Without any one of them, bind throws a NullPointerException naming it, so bind
 * also serves as a check that the inflated layout is complete. Both inflate overloads inflate the
 * layout and hand its root to bind.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;
import com.szpmc.rmt.R;

/**
 * 大图样式文章卡片的 ViewBinding 定义，只持有根布局。
 */
public final class ItemArticleBigPicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The parameter names do not follow the ids: title receives normalArticleAuthorName, summary
     * receives normalArticlePublishTime, and metaText receives normalArticleTitle, as bind passes
     * them.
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

    @NonNull
    public static ItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_article_big_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleBigPicBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is normalArticleAuthorName, normalArticleOnePicImage1,
        // normalArticlePublishTime, normalArticleTag, normalArticleTitle; the first null is the
        // one reported.
        missingId: {
            id = R.id.normalArticleAuthorName;
            BaseTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.normalArticleOnePicImage1;
            ImageView photoIv = rootView.findViewById(id);
            if (photoIv == null) {
                break missingId;
            }

            id = R.id.normalArticlePublishTime;
            BaseTextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.normalArticleTag;
            // The tag view must be an ArticleTagsLayout, or the assignment throws
            // ClassCastException.
            ArticleTagsLayout tagsLayout = rootView.findViewById(id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.normalArticleTitle;
            // The title view must be a SylatoBoldTextView here, a narrower type than in the other
            // article cards.
            SylatoBoldTextView metaText = rootView.findViewById(id);
            if (metaText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemArticleBigPicBinding((ConstraintLayout) rootView, title, photoIv,
                summary, tagsLayout, metaText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
