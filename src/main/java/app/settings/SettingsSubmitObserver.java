/*
 * Handles the result of a settings profile update. It first clears the activity's submitting flag
 * and dismisses the loading dialog. On success it shows a success toast, posts AuthEvent.Change
 * through EventBus and runs the optional onSuccess callback; on failure it shows the server
 * message, or a default text, and runs the optional onFailure callback.
 */
package app.settings;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.szpmc.rmt.R;
import com.sylato.rmt.settings.SettingsActivity;
import com.sylato.rmt.utils.LoadingDialogHelper;

import app.authorized.AuthEvent;
import app.log2.AppUtils;
import common.bus.EventBus;
import app.event.EventReceiver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SettingsSubmitObserver implements Observer {

    public final SettingsActivity activity;
    /**
     * Either callback may be null; UploadResultCallback passes null for onFailure.
     */
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public SettingsSubmitObserver(SettingsActivity settingsActivity, Function0 onSuccess, Function0 onFailure) {
        this.activity = settingsActivity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        Function0 onSuccess = this.onSuccess;
        Function0 onFailure = this.onFailure;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // The flag and dialog are reset before the result is checked, so both paths leave the
        // screen idle.
        settingsActivity.submitting = false;
        ((LoadingDialogHelper) settingsActivity.loadingDialog.getValue()).dismiss();
        Intrinsics.checkNotNullExpressionValue(bundle, "params");
        Intrinsics.checkNotNullParameter(bundle, "data");
        // A bundle without b_response_state_key is treated as failure.
        if (bundle.getBoolean("b_response_state_key", false)) {
            Intrinsics.checkNotNullParameter(settingsActivity, "<this>");
            AppUtils.showToast(settingsActivity, settingsActivity.getString(R.string.settings_submit_success), 0);
            AuthEvent.Companion companion = AuthEvent.Companion;
            String receiverId = AuthEvent.RECEIVER_ID;
            AuthEvent authEvent = AuthEvent.Change;
            EventReceiver<Object> receiver = EventBus.get(receiverId);
            Bundle eventBundle = new Bundle();
            eventBundle.putString(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName(), authEvent.name());
            StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
            builder.append(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName()).append(" - value: ").append(authEvent.name());
            AppUtils.log(null, builder.toString(), 1);
            StringBuilder receiverBuilder = new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId);
            receiverBuilder.append(' ');
            AppUtils.log(null, receiverBuilder.toString(), 1);
            // The change event is posted before onSuccess runs.
            receiver.post(eventBundle);
            if (onSuccess != null) {
                onSuccess.invoke();
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(settingsActivity, "<this>");
        Intrinsics.checkNotNullParameter(bundle, "data");
        Intrinsics.checkNotNullParameter(bundle, "data");
        // s_api_msg_key holds the server's error text when present; otherwise the default failure
        // string is shown.
        String message = bundle.getString("s_api_msg_key");
        if (message == null) {
            message = settingsActivity.getString(R.string.settings_submit_fail);
            Intrinsics.checkNotNullExpressionValue(message, "getString(defaultMsgRes)");
        }
        AppUtils.showToast(settingsActivity, message, 0);
        // onFailure runs after the toast, and only if a callback was supplied.
        if (onFailure != null) {
            onFailure.invoke();
        }
    }
}
