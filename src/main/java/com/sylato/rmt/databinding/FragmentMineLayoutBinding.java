/*
 * Binds the fragment_mine_layout layout: inflate inflates it unattached, optionally attaches it,
 * and bind finds four views by id in order before constructing the binding with the root cast to
 * ImmersiveConstraintLayout. A null lookup throws a NullPointerException naming that id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.szpmc.rmt.R;

import sylato.support.immersive.ImmersiveConstraintLayout;

public final class FragmentMineLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it.
     */
    @NonNull
    public final ImmersiveConstraintLayout rootView;

    /**
     * A plain View under id mainInsetTopView, the first id bind checks, so any view class under
     * that id satisfies bind.
     */
    @NonNull
    public final View mainInsetTopView;

    /**
     * The BaseRecycleView under id mineListContainer.
     */
    @NonNull
    public final BaseRecycleView mineListContainer;

    /**
     * rootView and immersiveContainer share a type; swapping them compiles but changes what
     * getRoot returns.
     */
    public FragmentMineLayoutBinding(
            @NonNull ImmersiveConstraintLayout rootView,
            @NonNull View mainInsetTopView,
            @NonNull BaseRecycleView mineListContainer,
            @NonNull ImmersiveConstraintLayout immersiveContainer,
            @NonNull SylatoBoldTextView textViewTitle
    ) {
        this.rootView = rootView;
        this.mainInsetTopView = mainInsetTopView;
        this.mineListContainer = mineListContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself, and a non-null parent still supplies
        // its layout params.
        View root = inflater.inflate(R.layout.fragment_mine_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.mainInsetTopView;
            View mainInsetTopView = rootView.findViewById(id);
            if (mainInsetTopView == null) {
                break missingId;
            }

            id = R.id.mineListContainer;
            BaseRecycleView mineListContainer = rootView.findViewById(id);
            if (mineListContainer == null) {
                break missingId;
            }

            id = R.id.immersiveContainer;
            // Found by id under the root; it is the root itself only if the root carries that id,
            // since findViewById also checks the view it is called on.
            ImmersiveConstraintLayout immersiveContainer = rootView.findViewById(id);
            if (immersiveContainer == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            SylatoBoldTextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new FragmentMineLayoutBinding((ImmersiveConstraintLayout) rootView, mainInsetTopView,
                mineListContainer, immersiveContainer, textViewTitle);
        }
        // id is the failed lookup; with textViewTitle absent, for example, the three earlier
        // lookups pass and the message names textViewTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
