/*
 * Renders the result of loading a comment's detail into the comment detail fragment. A successful
 * response is parsed into the fragment's common data. If it carries a comment array, the loading
 * tip is hidden, the adapter receives the comments and showLoadingDelayed runs; if not, a plain
 * tip is shown instead. A failed response shows an error tip given a RefreshCommentAction bound to
 * the same fragment. Every branch needs the fragment's tip binding to be set and throws an
 * uninitialized-property exception when it is not.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.log2.AppUtils;
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding;
import com.sylato.rmt.detail.CommentDetailFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CommentDetailObserver implements Observer {
    public final CommentDetailFragment fragment;

    public final void onChanged(@Nullable Object obj) {
        CommentDetailFragment commentDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(commentDetailFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue((Bundle) obj, "commentDetailResponse");
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "data");
        // A response without b_response_state_key counts as a failure.
        if (bundle.getBoolean("b_response_state_key", false)) {
            commentDetailFragment.commonData.parse(bundle);
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("pa_comment_detail_array_key");
            // unit records whether the list branch ran: it is non-null only after the comments
            // were set, and null sends control to the fallback tip below.
            Unit unit;
            if (parcelableArrayList != null) {
                LayoutLoadingTip2Binding tip2Binding = commentDetailFragment.mTip2Binding;
                if (tip2Binding != null) {
                    AppUtils.hideLoadingTip(tip2Binding);
                    // The comments are set before showLoadingDelayed is called.
                    commentDetailFragment.getCommentAdapter().setComments(parcelableArrayList);
                    commentDetailFragment.showLoadingDelayed();
                    unit = Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTip2Binding");
                    throw null;
                }
            } else {
                unit = null;
            }
            // no comment list in the response
            if (unit == null) {
                LayoutLoadingTip2Binding tip2Binding2 = commentDetailFragment.mTip2Binding;
                if (tip2Binding2 != null) {
                    AppUtils.showTip(tip2Binding2, 0, 0, 3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTip2Binding");
                    throw null;
                }
            }
        } else {
            LayoutLoadingTip2Binding tip2Binding3 = commentDetailFragment.mTip2Binding;
            if (tip2Binding3 != null) {
                AppUtils.showErrorTip(tip2Binding3, 0, null, 0, new RefreshCommentAction(commentDetailFragment), 7);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTip2Binding");
                throw null;
            }
        }
    }

    public CommentDetailObserver(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }
}
