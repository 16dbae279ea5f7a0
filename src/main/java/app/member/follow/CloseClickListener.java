/*
 * Closes the member list screen when a view is clicked: the click handler checks that the stored
 * activity is non-null and calls finish on it.
 */
package app.member.follow;

import android.view.View;

import com.sylato.rmt.mine.members.MemberListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {

    public final MemberListActivity activity;

    public CloseClickListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MemberListActivity activity = this.activity;
        MemberListActivity.Companion companion = MemberListActivity.Companion;
        // Throws a Kotlin null-parameter exception if the constructor got a null activity, before
        // finish is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
