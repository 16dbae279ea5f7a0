/*
 * Binds the fragment_private_info layout, giving typed access to its LinearLayout root, a button,
 * a title TextView and a content view of the app's AppBaseTextView class. Callers either inflate
 * through one of the two inflate overloads or call bind on a view they already have. bind resolves
 * every required child by id under the root, in a fixed order, and throws a NullPointerException
 * naming the first absent id. The layout and lookup sequence match the second private-info
 * binding, except that the content view has a different required class.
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

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

/**
 * 隐私信息页布局的 ViewBinding 定义。
 */
public final class FragmentPrivateInfoBinding implements ViewBinding {
    /** 外层线性布局根节点。 */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    /**
     * Unlike the sibling private-info binding, this field needs an AppBaseTextView; a plain
     * TextView under id contentText makes bind throw ClassCastException.
     */
    @NonNull
    public final AppBaseTextView contentText;

    /**
     * Stores the references bind resolved; it performs no checks of its own.
     */
    public FragmentPrivateInfoBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull Button actionButton,
                                       @NonNull TextView titleText,
                                       @NonNull AppBaseTextView contentText,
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
    public static FragmentPrivateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivateInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams during inflation; attaching happens
        // in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_private_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivateInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run actionButton, titleText, contentText, footerText; the first that returns
        // null leaves its id in id and jumps straight to the throw.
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
            // The assignment to AppBaseTextView is where a wrongly typed view under contentText
            // would fail.
            AppBaseTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            // Casting requires the inflated root to be a LinearLayout.
            return new FragmentPrivateInfoBinding((LinearLayout) rootView, actionButton, titleText,
                contentText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
