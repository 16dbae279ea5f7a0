/*
 * Binds the big-picture video article layout, exposing its ConstraintLayout root and the cover
 * image. Both inflate overloads inflate the layout and hand the root to bind. bind requires five
 * children: author name, image, tag layout, title and video duration. It throws a
 * NullPointerException naming the first one absent. Unlike the plain big-picture card, this layout
 * needs no publish-time view.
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
 * 视频大图样式文章的 ViewBinding 定义，持有根布局与封面图。
 */
public final class ItemArticleVideoBigPicBinding implements ViewBinding {
    /**
     * The root, taken by cast in bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under id normalArticleOnePicImage1; the field keeps the id's name.
     */
    @NonNull
    public final ImageView normalArticleOnePicImage1;

    /**
     * Parameter names differ from the ids: title is normalArticleAuthorName, summary is
     * normalArticleTitle and metaText is normalArticleVideoDuration.
     */
    public ItemArticleVideoBigPicBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull TextView title,
                                          @NonNull ImageView photoIv,
                                          @NonNull ArticleTagsLayout tagsLayout,
                                          @NonNull TextView summary,
                                          @NonNull TextView metaText) {
        this.rootLayout = rootLayout;
        // normalArticleOnePicImage1 is the view passed as photoIv.
        this.normalArticleOnePicImage1 = photoIv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemArticleVideoBigPicBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means a detached root with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleVideoBigPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; addView does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_article_video_big_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleVideoBigPicBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is author name, image, tag, title, duration; if the image and the duration are
        // both missing, the message names normalArticleOnePicImage1.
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

            id = R.id.normalArticleTag;
            // The tag view must be an ArticleTagsLayout, or the assignment throws
            // ClassCastException.
            ArticleTagsLayout tagsLayout = rootView.findViewById(id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.normalArticleTitle;
            TextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.normalArticleVideoDuration;
            TextView metaText = rootView.findViewById(id);
            if (metaText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemArticleVideoBigPicBinding((ConstraintLayout) rootView, title, photoIv,
                tagsLayout, summary, metaText);
        }
        // Reached only after a break from the labelled block; getResourceName gives the
        // package:type/entry name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
