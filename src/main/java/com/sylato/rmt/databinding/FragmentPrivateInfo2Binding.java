/*
 * Wraps the fragment_private_info2 layout in a binding whose fields give typed access to its root
 * LinearLayout, a button and two text views. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass the root to bind. bind looks up each required child by
 * id in a fixed order. It either builds the binding or throws a NullPointerException naming the
 * first id it could not find, so a caller never receives a partly filled binding.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/**
 * 隐私信息页布局（第二版）的 ViewBinding 定义。
 */
public final class FragmentPrivateInfo2Binding implements ViewBinding {
    /** 外层线性布局根节点。 */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds the view bind found under id actionButton; a view of another class under that id fails
     * with ClassCastException inside bind.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    /**
     * Expects views that bind has already resolved; it stores references and does no lookups or
     * checks of its own.
     */
    public FragmentPrivateInfo2Binding(@NonNull LinearLayout rootLayout,
                                        @NonNull Button actionButton,
                                        @NonNull TextView titleText,
                                        @NonNull TextView contentText,
                                        @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPrivateInfo2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no LayoutParams from a parent, and
        // the view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivateInfo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that attaching happens only through the addView below;
        // with attachToParent true the parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_private_info2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivateInfo2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so a break reports the first missing view in this order;
        // with actionButton present and titleText absent, the message names the titleText entry.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new FragmentPrivateInfo2Binding((LinearLayout) rootView, actionButton, titleText,
                contentText, footerText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
