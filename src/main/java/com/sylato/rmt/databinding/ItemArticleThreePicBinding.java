/*
 * Binds the three-picture article card layout, exposing only its ConstraintLayout root. Both
 * inflate overloads pass the inflated root to bind. bind requires eight children: author name,
 * three images, publish time, tag layout, title and divider. It throws a NullPointerException
 * naming the first one missing, so a returned binding means the layout contains all eight.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;
import com.szpmc.rmt.R;

/**
 * 三图样式文章卡片的 ViewBinding 定义，只持有根布局。
 */
public final class ItemArticleThreePicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The three ImageView arguments share a type and are told apart only by order: photoIv1,
     * photoIv2 and photoIv3 receive normalArticleOnePicImage1, 2 and 3.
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

    @NonNull
    public static ItemArticleThreePicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleThreePicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_article_three_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleThreePicBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run author name, image 1, image 2, image 3, publish time, tag, title, divider; a
        // layout with only the first image reports normalArticleOnePicImage2.
        missingId: {
            id = R.id.normalArticleAuthorName;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.normalArticleOnePicImage1;
            ImageView photoIv1 = rootView.findViewById(id);
            if (photoIv1 == null) {
                break missingId;
            }

            id = R.id.normalArticleOnePicImage2;
            ImageView photoIv2 = rootView.findViewById(id);
            if (photoIv2 == null) {
                break missingId;
            }

            id = R.id.normalArticleOnePicImage3;
            ImageView photoIv3 = rootView.findViewById(id);
            if (photoIv3 == null) {
                break missingId;
            }

            id = R.id.normalArticlePublishTime;
            TextView summary = rootView.findViewById(id);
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
            TextView metaText = rootView.findViewById(id);
            if (metaText == null) {
                break missingId;
            }

            id = R.id.specialDivider;
            // specialDivider ends the lookups and is required like the rest.
            View lineTips = rootView.findViewById(id);
            if (lineTips == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemArticleThreePicBinding((ConstraintLayout) rootView, title, photoIv1,
                photoIv2, photoIv3, summary, tagsLayout, metaText, lineTips);
        }
        // getResourceName turns the failing id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
