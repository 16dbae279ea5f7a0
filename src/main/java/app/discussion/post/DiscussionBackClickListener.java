/*
 * Finishes the hosting activity when the discussion detail's back view is clicked, leaving the
 * whole screen rather than popping one fragment.
 */
package app.discussion.post;

import android.app.Activity;
import android.view.View;

import com.sylato.rmt.discussion.DiscussionDetailFragment;

public final class DiscussionBackClickListener implements View.OnClickListener {
    public final DiscussionDetailFragment fragment;

    public DiscussionBackClickListener(DiscussionDetailFragment discussionDetailFragment) {
        this.fragment = discussionDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscussionDetailFragment discussionDetailFragment = this.fragment;
        DiscussionDetailFragment.Companion companion = DiscussionDetailFragment.Companion;
        // Throws if the captured fragment is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discussionDetailFragment, "this$0");
        // A detached fragment has no activity, and the click is then ignored.
        Activity activity = discussionDetailFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
