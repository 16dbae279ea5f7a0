/*
 * Closes the given BlockActivity: any click on a view that has this listener calls finish on that
 * activity.
 */
package app.arguments;

import android.view.View;

import com.sylato.rmt.content.BlockActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {
    public final BlockActivity activity;

    public FinishOnClickListener(BlockActivity blockActivity) {
        this.activity = blockActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final BlockActivity blockActivity = this.activity;
        // The null check throws if a null activity was passed at construction, so finish is never
        // called on null.
        Intrinsics.checkNotNullParameter(blockActivity, "this$0");
        blockActivity.finish();
    }
}
