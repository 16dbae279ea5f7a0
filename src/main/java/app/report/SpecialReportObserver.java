/*
 * Handles each result Bundle for the special report screen by passing it to
 * BundleUtils.handleResult together with two actions bound to the activity: one that sets the
 * report list from that same bundle, and one that shows a report error.
 */
package app.report;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.report.SpecialReportActivity;

import app.extension.view.core.bundle.BundleUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialReportObserver implements Observer {

    public final SpecialReportActivity activity;

    public SpecialReportObserver(SpecialReportActivity specialReportActivity) {
        this.activity = specialReportActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SpecialReportActivity specialReportActivity = this.activity;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(specialReportActivity, "this$0");
        // A null bundle fails here with NullPointerException before either action is built.
        Intrinsics.checkNotNullExpressionValue(bundle, "data");
        BundleUtils.handleResult(bundle, new SetSpecialReportListAction(specialReportActivity, bundle), new ShowReportErrorAction(specialReportActivity), null, 4);
    }
}
