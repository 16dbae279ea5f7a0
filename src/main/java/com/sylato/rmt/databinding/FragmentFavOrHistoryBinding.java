/*
 * Binds the fragment_fav_or_history layout: inflate inflates it unattached, optionally attaches
 * it, and bind finds five views by id in order before constructing the binding with the root cast
 * to ConstraintLayout. A null lookup stops bind with a NullPointerException naming that id, so the
 * constructor only ever receives found views.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;
import com.szpmc.rmt.R;

import sylato.banner.NestedScrollableHost;

public final class FragmentFavOrHistoryBinding implements ViewBinding {

    /**
     * The view given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The BaseRecycleView under id favHDataList, the first id bind checks.
     */
    @NonNull
    public final BaseRecycleView favHDataList;

    @NonNull
    public final FrameLayout favHMenuBar;

    @NonNull
    public final CustomSwipeRefreshLayout favHRefreshLL;

    @NonNull
    public final TextView favHSearchBar;

    /**
     * Arguments follow bind's lookup order, with nestedScroll last.
     */
    public FragmentFavOrHistoryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull BaseRecycleView favHDataList,
        @NonNull FrameLayout favHMenuBar,
        @NonNull CustomSwipeRefreshLayout favHRefreshLL,
        @NonNull TextView textviewEdit,
        @NonNull NestedScrollableHost nestedScroll
    ) {
        this.rootView = rootView;
        this.favHDataList = favHDataList;
        this.favHMenuBar = favHMenuBar;
        this.favHRefreshLL = favHRefreshLL;
        // favHSearchBar is bound from the textviewEdit argument; the field name does not say which view
        // it is.
        this.favHSearchBar = textviewEdit;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavOrHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavOrHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, which bind needs, while a non-null parent
        // still provides layout params.
        View root = inflater.inflate(R.layout.fragment_fav_or_history, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavOrHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.favHDataList;
            BaseRecycleView favHDataList = rootView.findViewById(id);
            if (favHDataList == null) {
                break missingId;
            }

            id = R.id.favHMenuBar;
            FrameLayout favHMenuBar = rootView.findViewById(id);
            if (favHMenuBar == null) {
                break missingId;
            }

            id = R.id.favHRefreshLL;
            CustomSwipeRefreshLayout favHRefreshLL = rootView.findViewById(id);
            if (favHRefreshLL == null) {
                break missingId;
            }

            id = R.id.favHSearchBar;
            // The view with id favHSearchBar is held locally as textviewEdit and passed in that
            // argument position.
            TextView textviewEdit = rootView.findViewById(id);
            if (textviewEdit == null) {
                break missingId;
            }

            id = R.id.nestedScroll;
            // A NestedScrollableHost under id nestedScroll is required as well; a layout without
            // it fails bind after the four earlier lookups pass.
            NestedScrollableHost nestedScroll = rootView.findViewById(id);
            if (nestedScroll == null) {
                break missingId;
            }

            return new FragmentFavOrHistoryBinding((ConstraintLayout) rootView, favHDataList,
                favHMenuBar, favHRefreshLL, textviewEdit, nestedScroll);
        }
        // id keeps the failed lookup; with favHMenuBar absent, for example, the message names
        // favHMenuBar and the later three lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
