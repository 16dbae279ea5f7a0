/*
 * Handles the reject button of the first privacy dialog. When the fragment is attached, it records
 * consent as false through the fragment's view model and closes the dialog without going on to the
 * second stage.
 */
package app.link;

import android.view.View;

import com.sylato.rmt.privacy.PrivacyDialogFragment;
import com.sylato.rmt.privacy.PrivacyViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyRejectClickListener implements View.OnClickListener {
    public final PrivacyDialogFragment dialogFragment;

    public PrivacyRejectClickListener(PrivacyDialogFragment privacyDialogFragment) {
        this.dialogFragment = privacyDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialogFragment privacyDialogFragment = this.dialogFragment;
        Intrinsics.checkNotNullParameter(privacyDialogFragment, "this$0");
        // A detached fragment has no activity, so nothing is recorded or dismissed.
        if (privacyDialogFragment.getActivity() != null) {
            ((PrivacyViewModel) privacyDialogFragment.viewModel.getValue()).updatePrivacy(false);
            privacyDialogFragment.dismissAllowingStateLoss();
        }
    }
}
