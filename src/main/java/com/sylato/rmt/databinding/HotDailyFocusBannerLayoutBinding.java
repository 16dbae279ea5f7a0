/*
 * Inflates the hot_daily_focus_banner_layout layout and returns a binding with no view fields.
 * bind resolves no children; it checks only that its argument is non-null.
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
 * 每日热点聚焦轮播布局的 ViewBinding 占位实现，getRoot 返回 {@code null}。
 */
public final class HotDailyFocusBannerLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

    @NonNull
    public static HotDailyFocusBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotDailyFocusBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.hot_daily_focus_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotDailyFocusBannerLayoutBinding bind(@NonNull View rootView) {
        // The explicit check raises a NullPointerException naming rootView, since nothing else
        // here dereferences it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HotDailyFocusBannerLayoutBinding();
    }
}
