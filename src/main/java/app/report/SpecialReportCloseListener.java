/*
 * Closes the special report screen when the bound view is clicked, by finishing the activity held
 * since construction.
 */
package app.report;

import android.app.Activity;
import android.view.View;

import com.sylato.rmt.report.SpecialReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialReportCloseListener implements View.OnClickListener {

    public final SpecialReportActivity activity;

    public SpecialReportCloseListener(SpecialReportActivity specialReportActivity) {
        this.activity = specialReportActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Throws NullPointerException before finish if the activity passed in was null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
