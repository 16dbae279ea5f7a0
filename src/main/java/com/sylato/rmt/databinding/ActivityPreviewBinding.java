/*
 * Holds the views of the preview layout: inflate creates the layout and hands its root to bind,
 * which looks each child up by id and builds the binding only when all are found. The root view
 * itself fills both rootLayout and swipeBackLayout, so the two fields hold the same object, and
 * getRoot returns it.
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

import com.szpmc.rmt.R;
import sylato.support.immersive.ImmersiveConstraintLayout;
import android.widget.TextView;

/**
 * Binding for the image preview screen: the swipe-back root, the top inset view, the pager and the
 * back and download buttons.
 */
public final class ActivityPreviewBinding implements ViewBinding {

    @NonNull
    public final ImmersiveConstraintLayout rootLayout;

    /**
     * Not looked up by id; bind casts the root view into this field, so it is the same instance as
     * rootLayout.
     */
    @NonNull
    public final ImmersiveConstraintLayout swipeBackLayout;

    @NonNull
    public final View mainInsetTopView;

    @NonNull
    public final ViewPager2 vpPreview;

    @NonNull
    public final ImageView previewBackBtn;

    @NonNull
    public final ImageView previewDownloadBtn;

    @NonNull
    public final TextView previewIndicatorTv;

    /**
     * Stores the views without checking them; bind is the path that ensures each one exists.
     */
    public ActivityPreviewBinding(
            @NonNull ImmersiveConstraintLayout rootLayout,
            @NonNull ImmersiveConstraintLayout swipeBackLayout,
            @NonNull View mainInsetTopView,
            @NonNull ViewPager2 vpPreview,
            @NonNull ImageView previewBackBtn,
            @NonNull ImageView previewDownloadBtn,
            @NonNull TextView previewIndicatorTv) {
        this.rootLayout = rootLayout;
        this.swipeBackLayout = swipeBackLayout;
        this.mainInsetTopView = mainInsetTopView;
        this.vpPreview = vpPreview;
        this.previewBackBtn = previewBackBtn;
        this.previewDownloadBtn = previewDownloadBtn;
        this.previewIndicatorTv = previewIndicatorTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given layout parameters
        // from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false so the parent only supplies layout parameters;
        // attaching happens below by hand, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // A root that is not an ImmersiveConstraintLayout fails here with a
            // ClassCastException, before any id lookup.
            ImmersiveConstraintLayout swipeBackLayout = (ImmersiveConstraintLayout) rootView;

            // Each lookup stores its id in id first, so a miss breaks out with id naming the view
            // that was absent.
            id = R.id.mainInsetTopView;
            View mainInsetTopView = rootView.findViewById(id);
            if (mainInsetTopView == null) {
                break missingId;
            }

            id = R.id.vpPreview;
            ViewPager2 vpPreview = rootView.findViewById(id);
            if (vpPreview == null) {
                break missingId;
            }

            id = R.id.previewBackBtn;
            ImageView previewBackBtn = rootView.findViewById(id);
            if (previewBackBtn == null) {
                break missingId;
            }

            id = R.id.previewDownloadBtn;
            ImageView previewDownloadBtn = rootView.findViewById(id);
            if (previewDownloadBtn == null) {
                break missingId;
            }

            id = R.id.previewIndicatorTv;
            TextView previewIndicatorTv = rootView.findViewById(id);
            if (previewIndicatorTv == null) {
                break missingId;
            }

            return new ActivityPreviewBinding((ImmersiveConstraintLayout) rootView, swipeBackLayout,
                mainInsetTopView, vpPreview, previewBackBtn, previewDownloadBtn,
                previewIndicatorTv);
        }
        // For example, a layout without vpPreview ends here with a message naming that id's full
        // resource name, and the three lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
