/*
 * Reacts to the result of a get-code request, which arrives as a Bundle through an Observer. A
 * true "b_success_get_code_key" starts the fragment's countdown timer, with a
 * CountdownButtonUpdater drawing onto the get-code button. A false value makes that button
 * clickable again and shows a toast with the message from "s_api_msg_key" when it is not blank.
 */
package app.authorized;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.databinding.FragmentUnauthorizedMainBinding;
import com.sylato.rmt.ui.common.AppBaseTextView;

import java.util.Objects;

import app.logging.EventLogger;
import app.toast.ToastFactory;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedCodeObserver implements Observer {

    public final AuthorizedFragment fragment;

    public AuthorizedCodeObserver(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AuthorizedFragment fragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean z = bundle.getBoolean("b_success_get_code_key");
        // The outcome is logged before branching, so both success and failure are recorded.
        EventLogger.logBoolean(z, "sendMessage resultState: ", null, 1);
        if (z) {
            FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding = fragment.mBinding;
            if (fragmentUnauthorizedMainBinding != null) {
                AppBaseTextView privacyText = fragmentUnauthorizedMainBinding.getCodeBtn;
                // The timer comes from a Kotlin Lazy, so every successful code request reuses the
                // same timer instance once it has been created.
                CodeCountdownTimer timer = (CodeCountdownTimer) fragment.getCountdownTimerLazy().getValue();
                // The countdown text is drawn on the get-code button, the same view re-enabled on
                // failure below.
                CountdownButtonUpdater onCountDownListener = new CountdownButtonUpdater(fragment, privacyText);
                Objects.requireNonNull(timer);
                Intrinsics.checkNotNullParameter(onCountDownListener, "onCountDownListener");
                // The tick callback is attached before start(), so the updater is in place for the
                // ticks of this run.
                timer.setTickCallback(onCountDownListener);
                timer.start();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        FragmentUnauthorizedMainBinding fragmentUnauthorizedMainBinding2 = fragment.mBinding;
        if (fragmentUnauthorizedMainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // On failure the button is made clickable again so the user can retry. The success branch
        // leaves its clickable state untouched.
        fragmentUnauthorizedMainBinding2.getCodeBtn.setClickable(true);
        String it = bundle.getString("s_api_msg_key");
        if (it != null) {
            // A null or blank message, for example "  ", produces no toast.
            String str = !StringsKt.isBlank(it) ? it : null;
            if (str != null) {
                ToastFactory.createToast(fragment.getContext(), str, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
