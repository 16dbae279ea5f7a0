package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sylato.banner.BannerView;

/**
 * Binding for a banner item with a title bar image and a BannerView under a ConstraintLayout root.
 */
public final class ItemBannerArticleLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView titleBarImage;

    @NonNull
    public final BannerView bannerView;

    /**
     * All three views are stored as given. This class has no inflate method, so callers must pass
     * views they found themselves.
     */
    public ItemBannerArticleLeftBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView titleBarImage, @NonNull BannerView bannerView) {
        this.rootLayout = rootLayout;
        this.titleBarImage = titleBarImage;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
