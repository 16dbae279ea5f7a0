/*
 * Binds the fragment_interest layout: inflate inflates it unattached, optionally attaches it to
 * the parent, and bind resolves five ids in order under the root before building the binding. The
 * root must be an ImmersiveConstraintLayout for bind's cast, and any lookup that returns null ends
 * in a NullPointerException naming that id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.BaseRecycleView;
import com.sylato.rmt.ui.view.CustomSwipeRefreshLayout;
import com.szpmc.rmt.R;

import sylato.support.immersive.ImmersiveConstraintLayout;

/**
 * Two ImmersiveConstraintLayout fields: rootView is the one getRoot returns, interestRoot is
 * nested.
 */
public final class FragmentInterestBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ImmersiveConstraintLayout; it is not found by id.
     */
    @NonNull
    public final ImmersiveConstraintLayout rootView;

    /**
     * BaseRecycleView under id interestListContainer, the first id bind checks.
     */
    @NonNull
    public final BaseRecycleView interestListContainer;

    @NonNull
    public final CustomSwipeRefreshLayout interestListRefresh;

    /**
     * Found by id interestRoot under rootView; since findViewById also checks the view it is
     * called on, this is the same object as rootView only if the root itself carries that id.
     */
    @NonNull
    public final ImmersiveConstraintLayout interestRoot;

    @NonNull
    public final AppBaseTextView interestTitle;

    /**
     * A plain View under id mainInsetTopView, so any view class there satisfies bind.
     */
    @NonNull
    public final View mainInsetTopView;

    /**
     * rootView and interestRoot share a type; passing them in the wrong order compiles but makes
     * getRoot return the inner layout.
     */
    public FragmentInterestBinding(
            @NonNull ImmersiveConstraintLayout rootView,
            @NonNull BaseRecycleView interestListContainer,
            @NonNull CustomSwipeRefreshLayout interestListRefresh,
            @NonNull ImmersiveConstraintLayout interestRoot,
            @NonNull AppBaseTextView cancelButton,
            @NonNull View innerDivider
    ) {
        this.rootView = rootView;
        this.interestListContainer = interestListContainer;
        this.interestListRefresh = interestListRefresh;
        this.interestRoot = interestRoot;
        // interestTitle holds cancelButton and mainInsetTopView holds innerDivider, so the field names differ
        // from the argument names.
        this.interestTitle = cancelButton;
        this.mainInsetTopView = innerDivider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself, which bind needs; a non-null parent
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_interest, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInterestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.interestListContainer;
            BaseRecycleView interestListContainer = rootView.findViewById(id);
            if (interestListContainer == null) {
                break missingId;
            }

            id = R.id.interestListRefresh;
            CustomSwipeRefreshLayout interestListRefresh = rootView.findViewById(id);
            if (interestListRefresh == null) {
                break missingId;
            }

            id = R.id.interestRoot;
            ImmersiveConstraintLayout interestRoot = rootView.findViewById(id);
            if (interestRoot == null) {
                break missingId;
            }

            id = R.id.interestTitle;
            // The view under id interestTitle is held as cancelButton and passed in that argument
            // position.
            AppBaseTextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.mainInsetTopView;
            View innerDivider = rootView.findViewById(id);
            if (innerDivider == null) {
                break missingId;
            }

            // The cast applies to the view passed in, so a root of another class throws
            // ClassCastException even when all five lookups succeeded.
            return new FragmentInterestBinding((ImmersiveConstraintLayout) rootView, interestListContainer,
                interestListRefresh, interestRoot, cancelButton, innerDivider);
        }
        // id is the last one tried; if interestRoot is absent, for example, the two list lookups
        // succeeded and the message names interestRoot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
