/*
 * Binds item_banner_focus_news_left, whose list is a BaseRecycleView found alongside a
 * NestedScrollableHost. Both inflate overloads end in bind, which requires five child IDs in a
 * fixed order and throws a NullPointerException naming the first absent one. The binding keeps the
 * root, the title bar image and the list as fields.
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

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.szpmc.rmt.R;

import sylato.banner.NestedScrollableHost;

public final class ItemBannerFocusNewsLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView normalArticleBannerTitleBar;

    @NonNull
    public final BaseRecycleView normalArticleBannerView;

    /**
     * Takes all six views bind finds but stores only the root, title bar and list. host,
     * rtFocusNewsNum and rEditedRecommend only have to exist for binding to succeed.
     */
    public ItemBannerFocusNewsLeftBinding(@NonNull ConstraintLayout rootLayout, @NonNull NestedScrollableHost host, @NonNull ImageView normalArticleBannerTitleBar, @NonNull BaseRecycleView normalArticleBannerView, @NonNull View rtFocusNewsNum, @NonNull View rEditedRecommend) {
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
    public static ItemBannerFocusNewsLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies layout params. attachToParent true
     * then needs a non-null parent for addView.
     */
    @NonNull
    public static ItemBannerFocusNewsLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_focus_news_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerFocusNewsLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The host is checked first, so a layout without it fails with the host's ID even when
        // later views are also absent. For example, host, title bar and list present but
        // rtFocusNewsNum absent leaves id at R.id.rtFocusNewsNum.
        missingId: {
            id = R.id.host;
            NestedScrollableHost host = rootView.findViewById(id);
            if (host == null) {
                break missingId;
            }

            id = R.id.normalArticleBannerTitleBar;
            ImageView normalArticleBannerTitleBar = rootView.findViewById(id);
            if (normalArticleBannerTitleBar == null) {
                break missingId;
            }

            id = R.id.normalArticleBannerView;
            BaseRecycleView normalArticleBannerView = rootView.findViewById(id);
            if (normalArticleBannerView == null) {
                break missingId;
            }

            id = R.id.rtFocusNewsNum;
            View rtFocusNewsNum = rootView.findViewById(id);
            if (rtFocusNewsNum == null) {
                break missingId;
            }

            id = R.id.rEditedRecommend;
            View rEditedRecommend = rootView.findViewById(id);
            if (rEditedRecommend == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the cast throws
            // ClassCastException unless rootView is a ConstraintLayout.
            return new ItemBannerFocusNewsLeftBinding((ConstraintLayout) rootView, host, normalArticleBannerTitleBar,
                normalArticleBannerView, rtFocusNewsNum, rEditedRecommend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
