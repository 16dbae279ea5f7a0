/*
 * Wraps an inflated item_banner_article layout so callers reach its title bar image, banner and
 * background view through typed fields. The two-argument inflate and bind run the same ordered
 * lookup of three view IDs. Each builds the binding when all three are found and otherwise throws
 * a NullPointerException naming the first missing ID. The one-argument inflate passes no parent,
 * so the root stays unattached.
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

import com.szpmc.rmt.R;

import sylato.banner.BannerView;

/**
 * ViewBinding for layout item_banner_article.xml
 */
public final class ItemBannerArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView normalArticleBannerTitleBar;

    @NonNull
    public final BannerView normalArticleBannerView;

    /**
     * Found under R.id.normalBannerBgView, not under an ID matching this field's name.
     */
    @NonNull
    public final View bannerBgView;

    public ItemBannerArticleBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView normalArticleBannerTitleBar, @NonNull BannerView normalArticleBannerView, @NonNull View bannerBgView) {
        this.rootLayout = rootLayout;
        this.normalArticleBannerTitleBar = normalArticleBannerTitleBar;
        this.normalArticleBannerView = normalArticleBannerView;
        this.bannerBgView = bannerBgView;
    }

    @NonNull
    public static ItemBannerArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so viewGroup only supplies layout params, then adds the root when z is
     * true; z true with a null viewGroup makes addView throw. The lookups repeat bind's order
     * inline rather than calling bind.
     */
    @NonNull
    public static ItemBannerArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        int id = R.layout.item_banner_article;
        View root = inflater.inflate(id, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        int id2 = R.id.normalArticleBannerTitleBar;
        ImageView imageView = (ImageView) root.findViewById(id2);
        if (imageView != null) {
            int id3 = R.id.normalArticleBannerView;
            BannerView normalArticleBannerView = (BannerView) root.findViewById(id3);
            if (normalArticleBannerView != null) {
                int id4 = R.id.normalBannerBgView;
                View findViewById = root.findViewById(id4);
                if (findViewById != null) {
                    return new ItemBannerArticleBinding((ConstraintLayout) root, imageView, normalArticleBannerView, findViewById);
                }
                // id began as the layout ID and is overwritten here with the failing view ID, so
                // the message names a view. For example, title bar and banner found but background
                // absent gives normalBannerBgView.
                id = id4;
            } else {
                id = id3;
            }
        } else {
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemBannerArticleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Setting id before each lookup means the break leaves it on the first missing view; later
        // views are not searched.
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

            id = R.id.normalBannerBgView;
            View bannerBgView = rootView.findViewById(id);
            if (bannerBgView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a ConstraintLayout.
            return new ItemBannerArticleBinding((ConstraintLayout) rootView, normalArticleBannerTitleBar,
                normalArticleBannerView, bannerBgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
