/*
 * Click handler that closes the screen hosting the pager fragment by finishing that fragment's
 * activity.
 */
package app.discussion.post;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sylato.rmt.discussion.DiscussionPostPagerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {

    public final DiscussionPostPagerFragment fragment;

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so this check stops a late click
        // from throwing.
        if (activity != null) {
            activity.finish();
        }
    }

    public CloseClickListener(DiscussionPostPagerFragment fragment) {
        this.fragment = fragment;
    }
}
