/*
 * Finishes the hosting activity when the comment detail close view is tapped. The clicked view
 * itself is not used. If the fragment is detached, getActivity returns null and the tap does
 * nothing.
 */
package app.comment.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sylato.rmt.detail.CommentDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CommentCloseClickListener implements View.OnClickListener {
    public final CommentDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public CommentCloseClickListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }
}
