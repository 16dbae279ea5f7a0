/*
 * Closes the whole hosting activity, not only the pager fragment, when the back view is clicked.
 */
package app.comment.ui.action;

import android.app.Activity;
import android.view.View;

import com.sylato.rmt.detail.flow.VideoPagerFragment;

public final class VideoPagerBackClickListener implements View.OnClickListener {
    public final VideoPagerFragment fragment;

    public VideoPagerBackClickListener(VideoPagerFragment videoPagerFragment) {
        this.fragment = videoPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoPagerFragment videoPagerFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPagerFragment, "this$0");
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of crashing.
        Activity activity = videoPagerFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
