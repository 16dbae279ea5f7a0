/*
 * Inflates the item_article_author_view layout and returns a binding with no view fields. bind
 * looks up no children; it checks only that the view it is given is non-null.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/**
 * 文章作者视图的 ViewBinding 占位实现，getRoot 返回 {@code null}。
 */
public final class ItemArticleAuthorViewBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

    @NonNull
    public static ItemArticleAuthorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleAuthorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_article_author_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleAuthorViewBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException labelled rootView, since nothing else here would
        // dereference it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemArticleAuthorViewBinding();
    }
}
