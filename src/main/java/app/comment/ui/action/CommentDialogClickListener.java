/*
 * On click, resolves the comment dialog's host activity and passes a PersonalActOpener, built from
 * that activity and the dialog, to BundleUtils.checkLogin.
 */
package app.comment.ui.action;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sylato.rmt.BaseActivity;
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import app.extension.view.core.bundle.BundleUtils;

public final class CommentDialogClickListener implements View.OnClickListener {
    public final VideoCommentDialogFragment fragment;

    public CommentDialogClickListener(VideoCommentDialogFragment videoCommentDialogFragment) {
        this.fragment = videoCommentDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoCommentDialogFragment videoCommentDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(videoCommentDialogFragment, "this$0");
        FragmentActivity activity = videoCommentDialogFragment.getActivity();
        BaseActivity baseActivity = null;
        // Only a BaseActivity host is handled. A null activity, as for a fragment that is not
        // attached, or any other activity type makes the click do nothing.
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            // The opener captures both the activity and the dialog, so it can act on either one
            // once checkLogin calls it.
            BundleUtils.checkLogin(baseActivity, new PersonalActOpener(baseActivity, videoCommentDialogFragment), null, null, 6);
        }
    }
}
