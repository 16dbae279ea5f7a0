package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 文章作者视图的 ViewBinding 占位实现，getRoot 返回 {@code null}。
 */
public final class ItemArticleAuthorViewBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
