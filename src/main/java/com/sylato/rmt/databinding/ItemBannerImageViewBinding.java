/*
 * Inflates item_banner_image_view, adds it to a parent if requested, and returns a binding that
 * keeps no views. Binding never fails on layout contents; only a null root throws.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ItemBannerImageViewBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

    @NonNull
    public static ItemBannerImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly after
     * the unattached inflate.
     */
    @NonNull
    public static ItemBannerImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerImageViewBinding bind(@NonNull View rootView) {
        // The explicit guard gives a null root a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemBannerImageViewBinding();
    }
}
