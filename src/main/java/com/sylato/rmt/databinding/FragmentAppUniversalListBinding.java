/*
 * Gives typed access to the fragment_app_universal_list layout: inflate builds the view tree
 * without attaching it, adds it to the parent when asked, and passes the root to bind. bind looks
 * up container and then universalRecyclerView, and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class FragmentAppUniversalListBinding implements ViewBinding {
    /**
     * The exact view passed to bind, cast to FrameLayout; getRoot returns it, so a root of any
     * other class fails in bind with a ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView universalRecyclerView;

    /**
     * Argument order is rootView, container, universalRecyclerView; the first two share a type, so a swap
     * still compiles.
     */
    public FragmentAppUniversalListBinding(@NonNull FrameLayout rootView,
                                           @NonNull FrameLayout container,
                                           @NonNull RecyclerView universalRecyclerView) {
        this.rootView = rootView;
        this.universalRecyclerView = universalRecyclerView;
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }

    @NonNull
    public static FragmentAppUniversalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppUniversalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself, which bind needs,
        // while a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_app_universal_list, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent then throws a
            // NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppUniversalListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.universalRecyclerView;
            RecyclerView universalRecyclerView = rootView.findViewById(id);
            if (universalRecyclerView == null) {
                break missingId;
            }

            return new FragmentAppUniversalListBinding((FrameLayout) rootView, container,
                universalRecyclerView);
        }
        // id still holds the lookup that failed, so a layout lacking universalRecyclerView, for
        // example, reports that name rather than container's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
