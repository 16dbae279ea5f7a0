package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sylato.support.immersive.ImmersiveConstraintLayout;

/**
 * 视频流页面布局的 ViewBinding 定义。
 */
public final class FragmentVideoFlowBinding implements ViewBinding {
    @NonNull
    public final ImmersiveConstraintLayout rootLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 videoPager;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * All five views are stored as fields, in the same order as the parameters.
     */
    public FragmentVideoFlowBinding(@NonNull ImmersiveConstraintLayout rootLayout,
                                     @NonNull ImageView coverImage,
                                     @NonNull View divider,
                                     @NonNull ViewPager2 videoPager,
                                     @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.divider = divider;
        this.videoPager = videoPager;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
