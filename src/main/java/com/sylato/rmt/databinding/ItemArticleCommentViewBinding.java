/*
 * Binds the article comment view: an avatar image, a content text, a time text and like, reply and
 * more icons, plus a required separator. Unlike the other bindings shown here, its inflate takes a
 * parent that must be non-null and always attaches the layout to it. It then binds the parent
 * itself, so the parent becomes the binding's root and lookups search the parent's whole subtree.
 * bind accepts any View as root without a cast and throws a NullPointerException naming the first
 * missing id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseTextView;
import com.szpmc.rmt.R;

/**
 * 文章评论视图的 ViewBinding 定义。
 */
public final class ItemArticleCommentViewBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate it is the caller's parent, not a view created from
     * the layout.
     */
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
     * Arguments follow bind's lookup order; the four ImageView positions share a type, so the
     * order alone keeps them apart.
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
        // Returns the stored root; no cast to a specific layout class is involved.
        return rootView;
    }

    @NonNull
    public static ItemArticleCommentViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because inflation attaches to it and bind then uses it as the
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, since the root argument is
        // non-null.
        inflater.inflate(R.layout.item_article_comment_view, parent);
        // Binds the parent rather than the inflated view; if the parent already holds views with
        // the same ids, findViewById returns the first match it reaches.
        return bind(parent);
    }

    @NonNull
    public static ItemArticleCommentViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is separator, avatarImage, contentText, timeText, likeIcon, replyIcon, moreIcon;
        // with replyIcon and moreIcon both absent, the message names replyIcon.
        missingId: {
            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.contentText;
            // contentText must be a BaseTextView, or the assignment throws ClassCastException.
            BaseTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.likeIcon;
            ImageView likeIcon = rootView.findViewById(id);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.replyIcon;
            ImageView replyIcon = rootView.findViewById(id);
            if (replyIcon == null) {
                break missingId;
            }

            id = R.id.moreIcon;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            // rootView is passed as is, so any View type is accepted as the root.
            return new ItemArticleCommentViewBinding(rootView, separator, avatarImage, contentText,
                timeText, likeIcon, replyIcon, moreIcon);
        }
        // getResourceName converts the failing id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
