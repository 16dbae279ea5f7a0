/*
 * Binds a tabbed pager layout: an ImmersiveConstraintLayout root holding an inner content
 * container of the same class, a Material TabLayout with a background image and an indicator view,
 * a ViewPager2, side icons, a divider and a title text. Both inflate overloads pass the inflated
 * root to bind. bind looks up ten children by id, each one required, and throws a
 * NullPointerException naming the first absent id. The constructor receives them in lookup order,
 * and most are kept in fields for callers.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

import sylato.support.immersive.ImmersiveConstraintLayout;

/**
 * 带 Tab 栏的 ViewPager 页面布局的 ViewBinding 定义。
 */
public final class FragmentViewpagerBinding implements ViewBinding {
    /**
     * The root, taken by cast in bind; the inner container with id contentLayout is a separate
     * lookup of the same class.
     */
    @NonNull
    public final ImmersiveConstraintLayout rootLayout;
    /**
     * Found under id childTabBgView.
     */
    @NonNull
    public final ImageView childTabBgView;
    /**
     * Found under id tabLayout; it must be a Material TabLayout or bind throws ClassCastException.
     */
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Found under id indicator and typed as a plain View.
     */
    @NonNull
    public final View indicator;
    /**
     * Found under id childViewPager2.
     */
    @NonNull
    public final ViewPager2 childViewPager2;
    /**
     * Found under id mainInsetTopView.
     */
    @NonNull
    public final View mainInsetTopView;
    /**
     * Found under id leftIcon.
     */
    @NonNull
    public final ImageView leftIcon;
    /**
     * Found under id rightIcon; it has the same type as leftIcon, so the ids alone keep the two
     * apart.
     */
    @NonNull
    public final ImageView rightIcon;
    /**
     * Found under id serverTabTitle.
     */
    @NonNull
    public final AppBaseTextView serverTabTitle;

    /**
     * The root and contentLayout share a type, as do the two icons and several View arguments;
     * swapping any of them still compiles, so the order must match bind's lookups.
     */
    public FragmentViewpagerBinding(@NonNull ImmersiveConstraintLayout rootLayout,
                                     @NonNull ImmersiveConstraintLayout contentLayout,
                                     @NonNull ImageView childTabBgView,
                                     @NonNull TabLayout tabLayout,
                                     @NonNull View indicator,
                                     @NonNull ViewPager2 childViewPager2,
                                     @NonNull View mainInsetTopView,
                                     @NonNull ImageView leftIcon,
                                     @NonNull ImageView rightIcon,
                                     @NonNull View divider,
                                     @NonNull AppBaseTextView serverTabTitle) {
        this.rootLayout = rootLayout;
        this.childTabBgView = childTabBgView;
        this.tabLayout = tabLayout;
        this.indicator = indicator;
        this.childViewPager2 = childViewPager2;
        this.mainInsetTopView = mainInsetTopView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.serverTabTitle = serverTabTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root, not contentLayout.
        return rootLayout;
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; addView handles attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewpagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // contentLayout is looked up first, so a layout missing several views reports
        // contentLayout if it is among them; the remaining order is childTabBgView, tabLayout,
        // indicator, childViewPager2, mainInsetTopView, leftIcon, rightIcon, divider,
        // serverTabTitle.
        missingId: {
            id = R.id.contentLayout;
            // findViewById checks the root first, so this returns the root itself only if the root
            // carries id contentLayout.
            ImmersiveConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.childTabBgView;
            ImageView childTabBgView = rootView.findViewById(id);
            if (childTabBgView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.childViewPager2;
            ViewPager2 childViewPager2 = rootView.findViewById(id);
            if (childViewPager2 == null) {
                break missingId;
            }

            id = R.id.mainInsetTopView;
            View mainInsetTopView = rootView.findViewById(id);
            if (mainInsetTopView == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is required for bind to succeed.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.serverTabTitle;
            AppBaseTextView serverTabTitle = rootView.findViewById(id);
            if (serverTabTitle == null) {
                break missingId;
            }

            // The root must be an ImmersiveConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentViewpagerBinding((ImmersiveConstraintLayout) rootView, contentLayout,
                childTabBgView, tabLayout, indicator, childViewPager2, mainInsetTopView, leftIcon, rightIcon, divider,
                serverTabTitle);
        }
        // getResourceName gives the package:type/entry name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
