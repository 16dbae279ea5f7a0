/*
 * Handles the accept button of the second privacy dialog. When the fragment is still attached to
 * an activity, it records consent as true through the fragment's view model and then closes the
 * dialog.
 */
package app.link;

import android.view.View;

import com.sylato.rmt.privacy.PrivacyDialogFragment2;
import com.sylato.rmt.privacy.PrivacyViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyAcceptClickListener implements View.OnClickListener {
    public final PrivacyDialogFragment2 dialogFragment2;

    public PrivacyAcceptClickListener(PrivacyDialogFragment2 privacyDialogFragment2) {
        this.dialogFragment2 = privacyDialogFragment2;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialogFragment2 privacyDialogFragment2 = this.dialogFragment2;
        Intrinsics.checkNotNullParameter(privacyDialogFragment2, "this$0");
        // A detached fragment has no activity, so the click does nothing. dismissAllowingStateLoss
        // lets the dialog close even after its state has been saved.
        if (privacyDialogFragment2.getActivity() != null) {
            ((PrivacyViewModel) privacyDialogFragment2.viewModel.getValue()).updatePrivacy(true);
            privacyDialogFragment2.dismissAllowingStateLoss();
        }
    }
}
