/*
 * Binds item_banner_article_left so callers get its title bar image and banner view as typed
 * fields. Both inflate overloads end in bind, which looks up the two IDs in order. bind either
 * builds the binding or throws a NullPointerException carrying the resource name of the first ID
 * it could not find.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sylato.banner.BannerView;

import com.szpmc.rmt.R;

public final class ItemBannerArticleLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView normalArticleBannerTitleBar;

    @NonNull
    public final BannerView normalArticleBannerView;

    public ItemBannerArticleLeftBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView normalArticleBannerTitleBar, @NonNull BannerView normalArticleBannerView) {
        this.rootLayout = rootLayout;
        this.normalArticleBannerTitleBar = normalArticleBannerTitleBar;
        this.normalArticleBannerView = normalArticleBannerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemBannerArticleLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent without attaching so layout params come from it, then attaches
     * only when asked. attachToParent true needs a non-null parent, or addView throws.
     */
    @NonNull
    public static ItemBannerArticleLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_article_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerArticleLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If both views are missing, id still holds the title bar ID when the break happens, so
        // only that one is reported and the banner lookup never runs.
        missingId: {
            id = R.id.normalArticleBannerTitleBar;
            ImageView normalArticleBannerTitleBar = rootView.findViewById(id);
            if (normalArticleBannerTitleBar == null) {
                break missingId;
            }

            id = R.id.normalArticleBannerView;
            BannerView normalArticleBannerView = rootView.findViewById(id);
            if (normalArticleBannerView == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemBannerArticleLeftBinding((ConstraintLayout) rootView, normalArticleBannerTitleBar,
                normalArticleBannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
