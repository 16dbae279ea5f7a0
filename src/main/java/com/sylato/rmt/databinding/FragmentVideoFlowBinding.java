/*
 * Binds the video feed layout: an ImmersiveConstraintLayout root with a back button, an inset
 * spacer view, a ViewPager2 for the videos and a SmartRefreshLayout around it. Callers inflate
 * through either inflate overload or pass an existing view to bind. bind resolves the four
 * children by id in a fixed order and throws a NullPointerException naming the first missing one.
 * getRoot is declared with the concrete root type, so callers can use the
 * ImmersiveConstraintLayout without casting.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.szpmc.rmt.R;

import sylato.support.immersive.ImmersiveConstraintLayout;

/**
 * 视频流页面布局的 ViewBinding 定义。
 */
public final class FragmentVideoFlowBinding implements ViewBinding {
    /**
     * The root, taken by cast in bind; its class comes from the app's immersive support package.
     */
    @NonNull
    public final ImmersiveConstraintLayout rootLayout;

    /**
     * Found under id controllerBackBtn.
     */
    @NonNull
    public final ImageView controllerBackBtn;

    /**
     * Found under id mainInsetTopView; it is typed as a plain View.
     */
    @NonNull
    public final View mainInsetTopView;

    /**
     * Found under id videoPagerContainer; it must be a ViewPager2 or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ViewPager2 videoPagerContainer;

    /**
     * Found under id videoPagerRefreshLL; it must be a SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout videoPagerRefreshLL;

    /**
     * Arguments follow the lookup order in bind.
     */
    public FragmentVideoFlowBinding(@NonNull ImmersiveConstraintLayout rootLayout,
                                     @NonNull ImageView controllerBackBtn,
                                     @NonNull View mainInsetTopView,
                                     @NonNull ViewPager2 videoPagerContainer,
                                     @NonNull SmartRefreshLayout videoPagerRefreshLL) {
        this.rootLayout = rootLayout;
        this.controllerBackBtn = controllerBackBtn;
        this.mainInsetTopView = mainInsetTopView;
        this.videoPagerContainer = videoPagerContainer;
        this.videoPagerRefreshLL = videoPagerRefreshLL;
    }

    /**
     * The covariant return type still satisfies ViewBinding, which only requires a View.
     */
    @NonNull
    @Override
    public ImmersiveConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVideoFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means a detached root with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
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
        // Order is controllerBackBtn, mainInsetTopView, videoPagerContainer, videoPagerRefreshLL;
        // if the refresh layout alone is missing, the message names videoPagerRefreshLL.
        missingId: {
            id = R.id.controllerBackBtn;
            ImageView controllerBackBtn = rootView.findViewById(id);
            if (controllerBackBtn == null) {
                break missingId;
            }

            id = R.id.mainInsetTopView;
            View mainInsetTopView = rootView.findViewById(id);
            if (mainInsetTopView == null) {
                break missingId;
            }

            id = R.id.videoPagerContainer;
            ViewPager2 videoPagerContainer = rootView.findViewById(id);
            if (videoPagerContainer == null) {
                break missingId;
            }

            id = R.id.videoPagerRefreshLL;
            SmartRefreshLayout videoPagerRefreshLL = rootView.findViewById(id);
            if (videoPagerRefreshLL == null) {
                break missingId;
            }

            // The root must be an ImmersiveConstraintLayout for this cast to succeed.
            return new FragmentVideoFlowBinding((ImmersiveConstraintLayout) rootView, controllerBackBtn,
                mainInsetTopView, videoPagerContainer, videoPagerRefreshLL);
        }
        // Reached only after a break out of the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
