/*
 * Gives typed access to the fragment_base_list layout. inflate inflates it unattached, optionally
 * adds it to the parent, and calls bind, which finds listContentContainer, listRootView and
 * swipeRefresh in that order under the root and builds the binding from them. The first one that
 * cannot be found ends the lookup with a NullPointerException carrying its resource name, and the
 * root must be a ConstraintLayout for the cast in bind.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;
import com.szpmc.rmt.R;

public final class FragmentBaseListBinding implements ViewBinding {

    /**
     * The view handed to bind; listRootView is looked up by id under it, and since findViewById
     * also checks the view it is called on, the two are the same object only if the root itself
     * carries that id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout listRootView;

    @NonNull
    public final BaseRecycleView listContentContainer;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    /**
     * Arguments come as rootView, listContentContainer, listRootView, swipeRefresh, not in field order;
     * rootView and listRootView share a type, so swapping them compiles unnoticed.
     */
    public FragmentBaseListBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull BaseRecycleView listContentContainer,
                                   @NonNull ConstraintLayout listRootView,
                                   @NonNull CustomSwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.listContentContainer = listContentContainer;
        this.listRootView = listRootView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root rather than parent, so bind
        // receives the right view; parent, when given, still provides layout params.
        View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A null lookup breaks out with id left at that view's id; if swipeRefresh is absent, for
        // example, the two earlier lookups succeeded and the message names swipeRefresh.
        missingId: {
            id = R.id.listContentContainer;
            BaseRecycleView listContentContainer = rootView.findViewById(id);
            if (listContentContainer == null) {
                break missingId;
            }

            id = R.id.listRootView;
            ConstraintLayout listRootView = rootView.findViewById(id);
            if (listRootView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            CustomSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentBaseListBinding((ConstraintLayout) rootView, listContentContainer, listRootView,
                swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
