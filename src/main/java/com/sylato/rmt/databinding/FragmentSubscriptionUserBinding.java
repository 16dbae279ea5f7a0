/*
 * Binds the subscribed-user layout: a ConstraintLayout root containing a nested-scroll host and a
 * list view of the app's BaseRecycleView class. Callers can inflate through either inflate
 * overload or call bind on an existing view. bind requires both children and throws a
 * NullPointerException naming the first missing id. A binding it returns has its list field set.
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
import com.szpmc.rmt.R;

import sylato.banner.NestedScrollableHost;

/**
 * 订阅用户列表页的 ViewBinding 定义，主要包含嵌套滚动容器与列表控件。
 */
public final class FragmentSubscriptionUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under id userSubscribeContainer; it must be a BaseRecycleView or bind throws
     * ClassCastException.
     */
    @NonNull
    public final BaseRecycleView userSubscribeContainer;

    /**
     * The host argument comes from id host and is required by bind.
     */
    public FragmentSubscriptionUserBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull NestedScrollableHost host,
                                            @NonNull BaseRecycleView userSubscribeContainer) {
        this.rootLayout = rootLayout;
        this.userSubscribeContainer = userSubscribeContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only through addView below; a true flag with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_subscription_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // host is checked before userSubscribeContainer, so when both are absent the message names
        // host.
        missingId: {
            id = R.id.host;
            NestedScrollableHost host = rootView.findViewById(id);
            if (host == null) {
                break missingId;
            }

            id = R.id.userSubscribeContainer;
            BaseRecycleView userSubscribeContainer = rootView.findViewById(id);
            if (userSubscribeContainer == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new FragmentSubscriptionUserBinding((ConstraintLayout) rootView, host,
                userSubscribeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
