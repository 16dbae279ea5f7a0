package com.sylato.rmt.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and its RecyclerView; both are final and set once by the constructor.
 */
public final class FragmentAppUniversalListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Argument order is rootView, container, recyclerView; the first two share a type, so a swap
     * still compiles.
     */
    public FragmentAppUniversalListBinding(@NonNull FrameLayout rootView,
                                           @NonNull FrameLayout container,
                                           @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
