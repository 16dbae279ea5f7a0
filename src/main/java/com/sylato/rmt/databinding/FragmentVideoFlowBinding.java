package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.szpmc.rmt.R;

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

    @NonNull
    public static FragmentVideoFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoFlowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.coverImage;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.videoPager;
            ViewPager2 videoPager = rootView.findViewById(id);
            if (videoPager == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FragmentVideoFlowBinding((ImmersiveConstraintLayout) rootView, coverImage,
                divider, videoPager, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
