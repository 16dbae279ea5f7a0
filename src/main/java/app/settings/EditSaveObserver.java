/*
 * Reacts to the save result of the settings edit screen. On success it shows a toast, posts an
 * EDIT_SAVE click event to the receiver whose id came in the launching intent if one is given,
 * posts AuthEvent.Change to the auth receiver, and finishes the activity. On failure it shows the
 * server's message, or a default failure text, and leaves the screen open. Events travel through
 * EventBus as Bundles keyed by the enum's simple class name with the constant's name as value.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.szpmc.rmt.R;
import com.sylato.rmt.settings.SettingsEditActivity;

import app.authorized.AuthEvent;
import app.log2.AppUtils;
import app.stats.ClickAction;
import app.toast.ToastFactory;
import common.bus.EventBus;
import app.event.EventReceiver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EditSaveObserver implements Observer {

    public final SettingsEditActivity activity;

    public EditSaveObserver(SettingsEditActivity settingsEditActivity) {
        this.activity = settingsEditActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Activity activity = this.activity;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "params");
        Intrinsics.checkNotNullParameter(bundle, "data");
        // A bundle without b_response_state_key counts as a failure.
        if (bundle.getBoolean("b_response_state_key", false)) {
            ToastFactory.makeText(activity, R.string.settings_submit_success, Toast.LENGTH_SHORT).show();
            Intent intent = activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            String stringExtra = intent.getStringExtra("s_event_receiver_id_key");
            // The edit event is sent only when the caller put s_event_receiver_id_key in the
            // launching intent.
            if (stringExtra != null) {
                ClickAction clickAction = ClickAction.EDIT_SAVE;
                Bundle extras = activity.getIntent().getExtras();
                EventReceiver<Object> editReceiver = EventBus.get(stringExtra);
                Bundle editBundle = new Bundle();
                // The entry reads ClickAction=EDIT_SAVE; the intent's extras are merged in
                // afterwards, so an extra with the same key would replace it.
                editBundle.putString(Reflection.getOrCreateKotlinClass(ClickAction.class).getSimpleName(), clickAction.name());
                if (extras != null) {
                    editBundle.putAll(extras);
                }
                AppUtils.log(null,
                        new StringBuilder().append("ViewEventExtension -> postEvent key: ")
                        .append(Reflection.getOrCreateKotlinClass(ClickAction.class).getSimpleName()).append(" - value: ").append(clickAction.name())
                        .toString(), 1);
                StringBuilder editBuilder = new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(stringExtra);
                editBuilder.append(' ');
                AppUtils.log(null, editBuilder.toString(), 1);
                // The receiver gets the merged bundle only after both log lines are written.
                editReceiver.post(editBundle);
            }
            AuthEvent.Companion companion = AuthEvent.Companion;
            String receiverId = AuthEvent.RECEIVER_ID;
            AuthEvent authEvent = AuthEvent.Change;
            EventReceiver<Object> receiver = EventBus.get(receiverId);
            Bundle eventBundle = new Bundle();
            eventBundle.putString(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName(), authEvent.name());
            StringBuilder builder = new StringBuilder();
            builder.append("ViewEventExtension -> postEvent key: ");
            builder.append(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName()).append(" - value: ").append(authEvent.name());
            AppUtils.log(null, builder.toString(), 1);
            StringBuilder receiverBuilder = new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId);
            AppUtils.log(null, receiverBuilder.append(' ').toString(), 1);
            receiver.post(eventBundle);
            // Both posts are made before the activity finishes.
            activity.finish();
            return;
        }
        Intrinsics.checkNotNullParameter(bundle, "data");
        // s_api_msg_key holds the server's error text when present; otherwise the default failure
        // string is used.
        String string = bundle.getString("s_api_msg_key");
        if (string == null) {
            string = activity.getString(R.string.settings_submit_fail);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings_submit_fail)");
        }
        // The failure path shows the toast and returns without finishing the activity.
        ToastFactory.createToast(activity, string, Toast.LENGTH_SHORT).show();
    }
}
