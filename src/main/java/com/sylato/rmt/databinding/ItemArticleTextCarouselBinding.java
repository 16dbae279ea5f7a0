/*
 * Binds the text carousel article item: a ConstraintLayout root holding a BannerView carousel, a
 * constraint Barrier, a divider and a title. Both inflate overloads end in bind. bind requires all
 * four children and throws a NullPointerException naming the first one absent. Only the root and
 * the carousel are exposed as fields.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sylato.banner.BannerView;

import com.szpmc.rmt.R;

/**
 * 文字轮播文章条目的 ViewBinding 定义，持有根布局与轮播控件。
 */
public final class ItemArticleTextCarouselBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under id textCarouselBannerView; it must be a BannerView or bind throws
     * ClassCastException.
     */
    @NonNull
    public final BannerView textCarouselBannerView;

    /**
     * Arguments follow bind's lookup order.
     */
    public ItemArticleTextCarouselBinding(@NonNull ConstraintLayout rootLayout,
                                           @NonNull BannerView textCarouselBannerView,
                                           @NonNull Barrier childBarrier,
                                           @NonNull View divider,
                                           @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.textCarouselBannerView = textCarouselBannerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemArticleTextCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleTextCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView below; a true flag with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_article_text_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleTextCarouselBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is textCarouselBannerView, childBarrier, divider, title; the carousel comes first,
        // so its absence is reported even when later views are missing too.
        missingId: {
            id = R.id.textCarouselBannerView;
            BannerView textCarouselBannerView = rootView.findViewById(id);
            if (textCarouselBannerView == null) {
                break missingId;
            }

            id = R.id.childBarrier;
            // A Barrier is a ConstraintLayout helper that draws nothing and takes its position
            // from the views it references; it still has to be present for bind to succeed.
            Barrier childBarrier = rootView.findViewById(id);
            if (childBarrier == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemArticleTextCarouselBinding((ConstraintLayout) rootView, textCarouselBannerView,
                childBarrier, divider, title);
        }
        // Reached only after a break out of the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
