/*
 * Inflates the hot_daily_focus_item_view_layout layout and returns a binding with no view fields.
 * bind reads nothing from the view it receives apart from checking that it is non-null.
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
 * 每日热点聚焦单条内容布局的 ViewBinding 占位实现，getRoot 返回 {@code null}。
 */
public final class HotDailyFocusItemViewLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

    @NonNull
    public static HotDailyFocusItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent LayoutParams and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotDailyFocusItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only through addView below, which needs a non-null parent when the
        // flag is true.
        View root = inflater.inflate(R.layout.hot_daily_focus_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotDailyFocusItemViewLayoutBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException labelled rootView, because the constructor takes
        // no view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HotDailyFocusItemViewLayoutBinding();
    }
}
