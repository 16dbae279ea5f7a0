/*
 * Binds the single-picture article card layout, exposing only its ConstraintLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind requires seven children, in
 * a fixed order: author name, image, publish time, tag layout, title, video duration and divider.
 * It throws a NullPointerException naming the first id it cannot find.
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

import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.viewholder.ArticleTagsLayout;
import com.szpmc.rmt.R;

/**
 * Callers reach child views through getRoot, since no child is kept in a field.
 */
public final class ItemArticleOnePicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Argument names differ from the ids: title is normalArticleAuthorName, summary is
     * normalArticlePublishTime, summaryText is normalArticleTitle, metaText is
     * normalArticleVideoDuration and lineTips is specialDivider.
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

    @NonNull
    public static ItemArticleOnePicBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent LayoutParams and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleOnePicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; addView performs the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_article_one_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleOnePicBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The seven lookups run in the order the constructor takes them; with both the duration
        // and divider missing, the message names normalArticleVideoDuration.
        missingId: {
            id = R.id.normalArticleAuthorName;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.normalArticleOnePicImage1;
            ImageView photoIv = rootView.findViewById(id);
            if (photoIv == null) {
                break missingId;
            }

            id = R.id.normalArticlePublishTime;
            TextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.normalArticleTag;
            ArticleTagsLayout tagsLayout = rootView.findViewById(id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.normalArticleTitle;
            TextView summaryText = rootView.findViewById(id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.normalArticleVideoDuration;
            // The duration view must be a BaseTextView, or the assignment throws
            // ClassCastException.
            BaseTextView metaText = rootView.findViewById(id);
            if (metaText == null) {
                break missingId;
            }

            id = R.id.specialDivider;
            View lineTips = rootView.findViewById(id);
            if (lineTips == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemArticleOnePicBinding((ConstraintLayout) rootView, title, photoIv,
                summary, tagsLayout, summaryText, metaText, lineTips);
        }
        // getResourceName turns the id of the failed lookup into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
