/*
 * Decides how the post editor's submit button proceeds. The click is ignored while the loading
 * dialog is showing. Posts that are not reports are submitted at once. Report posts check location
 * permissions and whether location is on, and then either request a location, submit without one,
 * or show a tips dialog whose buttons run RefreshAction or PublishAction. That dialog is
 * registered with the activity's lifecycle.
 */
package app.publish;

import com.afollestad.materialdialogs.MaterialDialog;
import android.location.LocationManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.afollestad.materialdialogs.lifecycle.DialogLifecycleObserver;
import com.szpmc.rmt.R;
import com.sylato.rmt.publish.PublishPostActivity;

import app.location.RmtLocationClient;
import app.log2.AppUtils;
import app.model.ContentType;
import kotlin.jvm.internal.Intrinsics;

public final class PublishReportClickListener implements View.OnClickListener {

    public final PublishPostActivity activity;

    public PublishReportClickListener(final PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishPostActivity activity = this.activity;
        PublishPostActivity.Companion companion = PublishPostActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.getLoadingDialog().isLoading()) {
            if (activity.getPublishType() != ContentType.REPORT_TYPE) {
                activity.submitPost(null);
                return;
            }
            // hasPermission stays true only if every permission returns 0 (PERMISSION_GRANTED);
            // the loop stops at the first permission that is not granted.
            String[] permissions = RmtLocationClient.Companion.getPERMISSIONS();
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            int length = permissions.length;
            int i = 0;
            boolean hasPermission = true;
            while (true) {
                if (i >= length) {
                    break;
                } else if (ContextCompat.checkSelfPermission(activity, permissions[i]) != 0) {
                    hasPermission = false;
                    break;
                } else {
                    i++;
                }
            }
            Intrinsics.checkNotNullParameter(activity, "context");
            LocationManager manager = (LocationManager) ContextCompat.getSystemService(activity, LocationManager.class);
            // With no LocationManager service, location counts as disabled.
            boolean isDisabled = manager == null ? true : !LocationManagerCompat.isLocationEnabled(manager);
            // The order of checks matters. Location that is off always leads to submitting without
            // a location, even when every permission is granted; for example, granted permissions
            // with location off still lead to submitPost(null).
            if (isDisabled) {
                activity.submitPost(null);
            } else if (hasPermission) {
                activity.requestLocation();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                activity.submitPost(null);
            } else {
                MaterialDialog bottomSheetDialog2 = AppUtils.createDialog(activity);
                bottomSheetDialog2.message(R.string.report_dialog_tips, null, null);
                bottomSheetDialog2.positiveButton(R.string.sure, null, new RefreshAction(activity));
                bottomSheetDialog2.negativeButton(R.string.cancel, null, new PublishAction(activity));
                Intrinsics.checkParameterIsNotNull(bottomSheetDialog2, "$this$lifecycleOwner");
                // The observer's callback dismisses the dialog, and adding the observer to the
                // activity's lifecycle ties the dialog's dismissal to that lifecycle.
                DialogLifecycleObserver dialogLifecycleObserver = new DialogLifecycleObserver(() -> {
                    bottomSheetDialog2.dismiss();
                    return kotlin.Unit.INSTANCE;
                });
                activity.getLifecycle().addObserver(dialogLifecycleObserver);
                bottomSheetDialog2.show();
            }
        }
    }
}
