/*
 * Inflates or binds the activity_cover layout, whose root must itself be a CoverResourcesLayout.
 * bind does no child lookups: it rejects a null root and casts it, so rootView and coverLayout
 * always hold the same object.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.cover.CoverResourcesLayout;
import com.szpmc.rmt.R;

public final class ActivityCoverBinding implements ViewBinding {

    @NonNull
    public final CoverResourcesLayout rootView;

    @NonNull
    public final CoverResourcesLayout coverLayout;

    public ActivityCoverBinding(
            @NonNull CoverResourcesLayout rootView,
            @NonNull CoverResourcesLayout coverLayout) {
        this.rootView = rootView;
        this.coverLayout = coverLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the returned view is the layout root, which bind casts; a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoverBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is any other view type.
        CoverResourcesLayout coverLayout = (CoverResourcesLayout) rootView;

        return new ActivityCoverBinding((CoverResourcesLayout) rootView, coverLayout);
    }
}
