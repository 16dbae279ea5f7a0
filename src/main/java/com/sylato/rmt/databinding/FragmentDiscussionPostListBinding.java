/*
 * Binds the fragment_discussion_post_list layout: inflate inflates it unattached, optionally adds
 * it to the parent, and bind finds a BaseRecycleView and a CustomSwipeRefreshLayout by id before
 * constructing the binding around the root, cast to ConstraintLayout. If either lookup returns
 * null, bind throws a NullPointerException naming that id.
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

public final class FragmentDiscussionPostListBinding implements ViewBinding {
    /**
     * The root view passed to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The list found under id myInteractiveDataList, checked first in bind.
     */
    @NonNull
    public final BaseRecycleView myInteractiveDataList;

    /**
     * Found under id myInteractiveRefreshLL; checked only after the list is found.
     */
    @NonNull
    public final CustomSwipeRefreshLayout myInteractiveRefreshLL;

    public FragmentDiscussionPostListBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull BaseRecycleView myInteractiveDataList,
                                             @NonNull CustomSwipeRefreshLayout myInteractiveRefreshLL) {
        this.rootView = rootView;
        this.myInteractiveDataList = myInteractiveDataList;
        this.myInteractiveRefreshLL = myInteractiveRefreshLL;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscussionPostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscussionPostListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, not parent, and a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_discussion_post_list, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscussionPostListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.myInteractiveDataList;
            BaseRecycleView myInteractiveDataList = rootView.findViewById(id);
            if (myInteractiveDataList == null) {
                break missingId;
            }

            id = R.id.myInteractiveRefreshLL;
            CustomSwipeRefreshLayout myInteractiveRefreshLL = rootView.findViewById(id);
            if (myInteractiveRefreshLL == null) {
                break missingId;
            }

            return new FragmentDiscussionPostListBinding((ConstraintLayout) rootView, myInteractiveDataList,
                myInteractiveRefreshLL);
        }
        // id is the one that failed: R.id.myInteractiveDataList if the list is absent, otherwise
        // R.id.myInteractiveRefreshLL.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
