/*
 * Reopens the first privacy dialog from the second one: on click it shows a new first-stage
 * dialog, with an empty tag, through the second dialog's fragment manager.
 */
package app.link;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylato.rmt.privacy.PrivacyDialogFragment;
import com.sylato.rmt.privacy.PrivacyDialogFragment2;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyBackToFirstClickListener implements View.OnClickListener {
    public final PrivacyDialogFragment2 dialogFragment2;

    public PrivacyBackToFirstClickListener(final PrivacyDialogFragment2 dialogFragment2) {
        this.dialogFragment2 = dialogFragment2;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = this.dialogFragment2;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getFragmentManager returns null when the fragment is not attached, and then nothing is
        // shown. The second dialog is not dismissed here.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            PrivacyDialogFragment dialogFragment = new PrivacyDialogFragment();
            dialogFragment.show(fragmentManager, "");
        }
    }
}
