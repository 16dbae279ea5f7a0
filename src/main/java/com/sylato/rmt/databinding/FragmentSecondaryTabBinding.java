package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.AppTabLayout;

/**
 * 二级 Tab 页面的 ViewBinding 定义，包含 Tab 导航和内容容器。
 */
public final class FragmentSecondaryTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppTabLayout tabLayout;

    /**
     * The content container is accepted but only the root and the tab layout are kept.
     */
    public FragmentSecondaryTabBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull FragmentContainerView contentContainer,
                                        @NonNull AppTabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
