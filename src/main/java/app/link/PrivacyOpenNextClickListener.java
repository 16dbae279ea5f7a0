/*
 * Moves from the first privacy dialog to the second. A click while the first dialog is attached
 * shows a new second-stage dialog with an empty tag and then dismisses the first.
 */
package app.link;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sylato.rmt.privacy.PrivacyDialogFragment;
import com.sylato.rmt.privacy.PrivacyDialogFragment2;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyOpenNextClickListener implements View.OnClickListener {
    public final PrivacyDialogFragment dialogFragment;

    public PrivacyOpenNextClickListener(final PrivacyDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        PrivacyDialogFragment dialogFragment = this.dialogFragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        if (dialogFragment.getActivity() != null) {
            FragmentManager fragmentManager = dialogFragment.getFragmentManager();
            // With no fragment manager, no second dialog is shown, yet the first is still
            // dismissed below.
            if (fragmentManager != null) {
                PrivacyDialogFragment2 fragment2 = new PrivacyDialogFragment2();
                fragment2.show(fragmentManager, "");
            }
            dialogFragment.dismissAllowingStateLoss();

        }
    }
}
