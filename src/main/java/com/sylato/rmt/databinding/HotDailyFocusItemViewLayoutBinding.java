package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 每日热点聚焦单条内容布局的 ViewBinding 占位实现，getRoot 返回 {@code null}。
 */
public final class HotDailyFocusItemViewLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
