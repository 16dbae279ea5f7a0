/*
 * Inflates the fragment_content_video_list layout and wraps it in a binding with no fields; bind
 * looks up no ids and only rejects a null root.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class FragmentContentVideoListBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

    @NonNull
    public static FragmentContentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false yields the layout root itself; the addView below
        // attaches it only when attachToParent is true, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.fragment_content_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentVideoListBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentContentVideoListBinding();
    }
}
