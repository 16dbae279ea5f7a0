/*
 * Inflates item_banner_image_multi_view_left, optionally adds it to a parent, and wraps it in a
 * binding without fields. bind checks only for a null root and finds no children, so layout
 * contents never cause it to throw.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemBannerImageMultiViewLeftBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

    @NonNull
    public static ItemBannerImageMultiViewLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives layout params first and the root is attached by hand after; with
     * attachToParent true the parent must not be null.
     */
    @NonNull
    public static ItemBannerImageMultiViewLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_image_multi_view_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerImageMultiViewLeftBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemBannerImageMultiViewLeftBinding();
    }
}
