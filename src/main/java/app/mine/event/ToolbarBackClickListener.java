/*
 * Closes the personal activity screen when the toolbar's back control is clicked. It calls finish
 * on the activity it was built with and ignores the clicked view.
 */
package app.mine.event;

import android.view.View;

import com.sylato.rmt.mine.activity.PersonalActActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final PersonalActActivity activity;

    public ToolbarBackClickListener(PersonalActActivity personalActActivity) {
        this.activity = personalActActivity;
    }

    @Override
    public final void onClick(View view) {
        PersonalActActivity personalActActivity = this.activity;
        Intrinsics.checkNotNullParameter(personalActActivity, "this$0");
        personalActActivity.finish();
    }
}
