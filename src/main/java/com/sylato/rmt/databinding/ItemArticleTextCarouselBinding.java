package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sylato.banner.BannerView;

/**
 * 文字轮播文章条目的 ViewBinding 定义，持有根布局与轮播控件。
 */
public final class ItemArticleTextCarouselBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BannerView bannerView;

    /**
     * The barrier, divider and title are accepted but only the root and the banner are kept.
     */
    public ItemArticleTextCarouselBinding(@NonNull ConstraintLayout rootLayout,
                                           @NonNull BannerView bannerView,
                                           @NonNull Barrier childBarrier,
                                           @NonNull View divider,
                                           @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
