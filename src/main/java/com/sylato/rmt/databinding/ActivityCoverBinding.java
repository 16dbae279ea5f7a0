package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.cover.CoverResourcesLayout;

/**
 * The root and the cover layout are typed as the same custom layout class.
 */
public final class ActivityCoverBinding implements ViewBinding {

    @NonNull
    public final CoverResourcesLayout rootView;

    @NonNull
    public final CoverResourcesLayout coverLayout;

    /**
     * Two references are taken, so the same layout object may be passed for both parameters.
     */
    public ActivityCoverBinding(
            @NonNull CoverResourcesLayout rootView,
            @NonNull CoverResourcesLayout coverLayout) {
        this.rootView = rootView;
        this.coverLayout = coverLayout;
    }

    /**
     * Returns the root view field, not the cover layout field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
