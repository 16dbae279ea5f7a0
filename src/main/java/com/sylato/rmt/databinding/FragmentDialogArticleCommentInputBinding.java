/*
 * Binds the fragment_dialog_article_comment_input layout: inflate inflates it unattached,
 * optionally adds it to the parent, then bind finds six child views by id and passes them, with
 * the root cast to FrameLayout, to the constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so a partly built binding is never returned.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/**
 * Binding for the detail's bottom comment bar: the comment entry, the comment count and the like,
 * bookmark, comment and share buttons.
 */
public final class FragmentDialogArticleCommentInputBinding implements ViewBinding {

    /**
     * The view given to bind, cast to FrameLayout; getRoot returns it, and it is not looked up by
     * id.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The first id bind looks up, so a layout without it fails before any button is checked.
     */
    @NonNull
    public final TextView commentInput;

    @NonNull
    public final TextView commentCountView;

    /**
     * likeButton, bookmarkButton, commentButton and shareButton are all ImageView, so the
     * constructor accepts them in any order at compile time; bind passes them in its lookup order.
     */
    @NonNull
    public final ImageView likeButton;

    @NonNull
    public final ImageView bookmarkButton;

    @NonNull
    public final ImageView commentButton;

    @NonNull
    public final ImageView shareButton;

    /**
     * Argument order matches both the order of bind's lookups and the field order.
     */
    public FragmentDialogArticleCommentInputBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView commentInput,
            @NonNull TextView commentCountView,
            @NonNull ImageView likeButton,
            @NonNull ImageView bookmarkButton,
            @NonNull ImageView commentButton,
            @NonNull ImageView shareButton) {
        this.rootLayout = rootLayout;
        this.commentInput = commentInput;
        this.commentCountView = commentCountView;
        this.likeButton = likeButton;
        this.bookmarkButton = bookmarkButton;
        this.commentButton = commentButton;
        this.shareButton = shareButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentDialogArticleCommentInputBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogArticleCommentInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than parent, which is what bind needs;
        // a non-null parent still yields correct layout params.
        View root = inflater.inflate(R.layout.fragment_dialog_article_comment_input, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogArticleCommentInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.commentInput;
            TextView commentInput = rootView.findViewById(id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.commentCountView;
            TextView commentCountView = rootView.findViewById(id);
            if (commentCountView == null) {
                break missingId;
            }

            id = R.id.likeButton;
            ImageView likeButton = rootView.findViewById(id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.bookmarkButton;
            ImageView bookmarkButton = rootView.findViewById(id);
            if (bookmarkButton == null) {
                break missingId;
            }

            id = R.id.commentButton;
            ImageView commentButton = rootView.findViewById(id);
            if (commentButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            return new FragmentDialogArticleCommentInputBinding((FrameLayout) rootView, commentInput,
                commentCountView, likeButton, bookmarkButton, commentButton, shareButton);
        }
        // id keeps the value of the lookup that failed; with no shareButton in the layout, for
        // example, the five earlier lookups pass and the message names shareButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
