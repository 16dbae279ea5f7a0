/*
 * Reacts to each response Bundle by telling the launcher activity whether the request succeeded.
 * On failure it also shows a short toast with the API message, or a QR-scanner error string when
 * the Bundle has no message.
 */
package app.launcher;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.toast.ToastFactory;
import com.szpmc.rmt.R;
import com.sylato.rmt.launcher.LauncherActivity;

public final class LauncherBundleObserver implements Observer {
    public final LauncherActivity activity;

    @Override
    public final void onChanged(Object obj) {
        LauncherActivity activity = this.activity;
        Bundle bundle = (Bundle) obj;
        // A Bundle without this flag counts as a failure, because getBoolean defaults to false.
        if (bundle.getBoolean("b_response_state_key", false)) {
            activity.onResponseSuccess();
        } else {
            activity.onResponseFailure();
            String message = bundle.getString("s_api_msg_key");
            if (message == null) {
                message = activity.getString(R.string.scanner_qr_error);
            }
            ToastFactory.createToast(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public LauncherBundleObserver(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }
}
