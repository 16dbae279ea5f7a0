/*
 * Applies a comment detail response to the fragment. A successful response refreshes the shared
 * data and replaces the list items. A failed one puts the list footer into the Error state.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;

import com.sylato.rmt.detail.CommentDetailFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CommentResponseObserver implements Observer {
    public final CommentDetailFragment fragment;

    @Override
    public final void onChanged(Object o) {
        CommentDetailFragment fragment = this.fragment;
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "nextResponse");
        Intrinsics.checkNotNullParameter(bundle, "data");
        // A missing success flag counts as failure, because the default here is false.
        if (bundle.getBoolean("b_response_state_key", false)) {
            fragment.commonData.parse(bundle);
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("pa_comment_detail_array_key");
            // A success without a comment array keeps the current items and skips
            // showLoadingDelayed, although commonData has already been parsed.
            if (parcelableArrayList != null) {
                fragment.getCommentAdapter().replaceItems(parcelableArrayList);
                fragment.showLoadingDelayed();
            }
            AppUtils.log(null, "FooterItemState 2", 1);
        } else {
            fragment.getCommentAdapter().updateFooterState(LoadState.Error);
        }
    }

    public CommentResponseObserver(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }
}
