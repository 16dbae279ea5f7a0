/*
 * Binds the fragment_live_comment_tab layout: inflate inflates it unattached, optionally attaches
 * it, and bind finds five views by id, wrapping the one under bottomLinearLayoutLayout in a nested
 * LiveVerticalToBottomLayoutBinding before building this binding with the root cast to
 * ConstraintLayout. A null lookup throws a NullPointerException naming that id.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.common.FadeRecyclerView;
import com.szpmc.rmt.R;

public final class FragmentLiveCommentTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The FadeRecyclerView under id recyclerView, the first id bind checks.
     */
    @NonNull
    public final FadeRecyclerView recyclerView;

    /**
     * The nested binding built from the view under id bottomLinearLayoutLayout, not a view itself.
     */
    @NonNull
    public final LiveVerticalToBottomLayoutBinding bottomLayout;

    /**
     * The ImageView under id inputButton; barrage is also an ImageView, so those two constructor
     * arguments could be swapped without a compile error.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * The AppBaseTextView under id commentInput.
     */
    @NonNull
    public final AppBaseTextView textView;

    public FragmentLiveCommentTabBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FadeRecyclerView recyclerView,
            @NonNull ImageView barrage,
            @NonNull LiveVerticalToBottomLayoutBinding bottomLinearLayoutLayout,
            @NonNull ImageView inputButton,
            @NonNull AppBaseTextView commentInput
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLinearLayoutLayout;
        this.imageView = inputButton;
        this.textView = commentInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveCommentTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveCommentTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; a non-null parent still provides
        // layout params.
        View root = inflater.inflate(R.layout.fragment_live_comment_tab, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveCommentTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.recyclerView;
            FadeRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.barrage;
            ImageView barrage = rootView.findViewById(id);
            if (barrage == null) {
                break missingId;
            }

            id = R.id.bottomLinearLayoutLayout;
            // Found as a plain View, then handed to the nested binding below.
            View bottomLinearLayoutLayout = rootView.findViewById(id);
            if (bottomLinearLayoutLayout == null) {
                break missingId;
            }
            // Built before inputButton and commentInput are looked up, so anything the nested bind
            // throws surfaces before those two are checked, and outside the missingId message.
            LiveVerticalToBottomLayoutBinding binding_bottomLinearLayoutLayout =
                    LiveVerticalToBottomLayoutBinding.bind(bottomLinearLayoutLayout);

            id = R.id.inputButton;
            ImageView inputButton = rootView.findViewById(id);
            if (inputButton == null) {
                break missingId;
            }

            id = R.id.commentInput;
            AppBaseTextView commentInput = rootView.findViewById(id);
            if (commentInput == null) {
                break missingId;
            }

            return new FragmentLiveCommentTabBinding((ConstraintLayout) rootView, recyclerView,
                barrage, binding_bottomLinearLayoutLayout, inputButton, commentInput);
        }
        // id is the one that failed; with commentInput absent, for example, the message names
        // commentInput after the nested binding was already built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
