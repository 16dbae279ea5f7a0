/*
 * Binds the secondary tab layout, a LinearLayout root holding a tab bar of the app's AppTabLayout
 * class and a FragmentContainerView. Both inflate overloads end in bind. bind requires both
 * children to exist under the root, looking up the container first and then the tab bar, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.AppTabLayout;
import com.szpmc.rmt.R;

/**
 * 二级 Tab 页面的 ViewBinding 定义，包含 Tab 导航和内容容器。
 */
public final class FragmentSecondaryTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Found under id secondaryTabLayout; a view of another class there fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final AppTabLayout secondaryTabLayout;

    /**
     * Receives the views bind resolved, in the same order as its lookups.
     */
    public FragmentSecondaryTabBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull FragmentContainerView contentContainer,
                                        @NonNull AppTabLayout secondaryTabLayout) {
        this.rootLayout = rootLayout;
        this.secondaryTabLayout = secondaryTabLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSecondaryTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent-derived LayoutParams are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecondaryTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching, when asked for, is done by addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_secondary_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecondaryTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The container lookup runs first, so if both views are missing the message names
        // secondaryContainerView.
        missingId: {
            id = R.id.secondaryContainerView;
            FragmentContainerView contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.secondaryTabLayout;
            AppTabLayout secondaryTabLayout = rootView.findViewById(id);
            if (secondaryTabLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new FragmentSecondaryTabBinding((LinearLayout) rootView, contentContainer,
                secondaryTabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
