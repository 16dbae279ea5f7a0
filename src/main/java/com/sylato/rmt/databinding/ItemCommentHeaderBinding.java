/*
 * Exposes the divider, empty-state icon and PointLoadingView of item_comment_header as typed
 * fields. The two-argument inflate repeats bind's four lookups inline instead of calling it, so
 * both paths accept the same layout and report the same first missing ID. The title text must be
 * present for either path to succeed, but it is not kept as a field.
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

import com.szpmc.rmt.R;
import com.sylato.rmt.ui.view.SylatoBoldTextView;
import com.sylato.rmt.utils.PointLoadingView;

/**
 * ViewBinding for layout item_comment_header.xml
 */
public final class ItemCommentHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView emptyIconImage;

    @NonNull
    public final PointLoadingView loadingView;

    /**
     * Stores three of the four children it receives; titleText is required by both callers but has
     * no field.
     */
    public ItemCommentHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView, @NonNull ImageView emptyIconImage, @NonNull PointLoadingView loadingView, @NonNull SylatoBoldTextView titleText) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.emptyIconImage = emptyIconImage;
        this.loadingView = loadingView;
    }

    @NonNull
    public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to viewGroup only when z is true, which needs a
     * non-null viewGroup. The nested checks mirror bind's order: divider, empty icon, loading
     * view, title.
     */
    @NonNull
    public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        int id = R.layout.item_comment_header;
        View root = inflater.inflate(id, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        int id2 = R.id.commentHeaderDivider;
        View findViewById = root.findViewById(id2);
        if (findViewById != null) {
            int id3 = R.id.commentHeaderEmptyIcon;
            ImageView imageView = (ImageView) root.findViewById(id3);
            if (imageView != null) {
                int id4 = R.id.commentHeaderLoading;
                PointLoadingView pointLoadingView = (PointLoadingView) root.findViewById(id4);
                if (pointLoadingView != null) {
                    int id5 = R.id.commentHeaderTitle;
                    SylatoBoldTextView sylatoBoldTextView = (SylatoBoldTextView) root.findViewById(id5);
                    if (sylatoBoldTextView != null) {
                        return new ItemCommentHeaderBinding((ConstraintLayout) root, findViewById, imageView, pointLoadingView, sylatoBoldTextView);
                    }
                    // Each else branch moves id from the layout ID to the lookup that failed. For
                    // example, divider and icon found but loading view absent gives id4, so the
                    // message names commentHeaderLoading.
                    id = id5;
                } else {
                    id = id4;
                }
            } else {
                id = id3;
            }
        } else {
            id = id2;
        }
        // Reached only when some lookup returned null, so id always holds a view ID here, never
        // the layout ID.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out at the first null skips the remaining lookups, so at most one missing ID is
        // ever reported.
        missingId: {
            id = R.id.commentHeaderDivider;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.commentHeaderEmptyIcon;
            ImageView emptyIconImage = rootView.findViewById(id);
            if (emptyIconImage == null) {
                break missingId;
            }

            id = R.id.commentHeaderLoading;
            PointLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.commentHeaderTitle;
            SylatoBoldTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // All four lookups succeeded; the root cast throws ClassCastException unless rootView
            // is a ConstraintLayout.
            return new ItemCommentHeaderBinding((ConstraintLayout) rootView, dividerView,
                emptyIconImage, loadingView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
