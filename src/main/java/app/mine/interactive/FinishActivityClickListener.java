/*
 * Finishes the given activity when the attached view is clicked, after a null check on the stored
 * activity.
 */
package app.mine.interactive;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final FragmentActivity activity;

    public FinishActivityClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.activity;
        // Fails fast with a Kotlin null-parameter exception if the listener was built with a null
        // activity.
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        activity.finish();
    }
}
