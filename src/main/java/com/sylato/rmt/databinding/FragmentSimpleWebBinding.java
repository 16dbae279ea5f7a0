/*
 * Inflates the fragment_simple_web layout and returns a binding with no view fields. bind looks up
 * no children; it checks only that the view it is given is non-null.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/**
 * 简单网页页面的 ViewBinding 占位实现，getRoot 返回 null。
 */
public final class FragmentSimpleWebBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

    @NonNull
    public static FragmentSimpleWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSimpleWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_simple_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSimpleWebBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView, since nothing else here
        // dereferences it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSimpleWebBinding();
    }
}
