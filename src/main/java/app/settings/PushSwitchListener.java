/*
 * Persists the push notification switch and announces it. The checked state goes to shared
 * preferences under push_enable_key and into SettingsDefaults.notifyEnabled, and a PUSH_CHANGED
 * event carrying the state under b_settings_push_key is posted to the system_settings_event_key
 * receiver.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import app.log2.AppUtils;
import app.settings2.SettingsDefaults;
import app.settings2.SharedPreferencesProvider;
import common.bus.EventBus;
import app.event.EventReceiver;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The listener holds no state, so this one instance can serve any switch.
     */
    public static final PushSwitchListener instance = new PushSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object value = ((Lazy) AppUtils.lazy(SharedPreferencesProvider.instance)).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mSharedPreferences>(...)");
        ((SharedPreferences) value).edit().putBoolean("push_enable_key", isChecked).apply();
        // The static field changes immediately, while apply may write the preference to disk
        // later.
        SettingsDefaults.notifyEnabled = isChecked;
        SettingsChangeEvent settingsChangeEvent = SettingsChangeEvent.PUSH_CHANGED;
        Bundle extras = new Bundle();
        extras.putBoolean("b_settings_push_key", isChecked);
        EventReceiver<Object> receiver = EventBus.get("system_settings_event_key");
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(SettingsChangeEvent.class).getSimpleName(), settingsChangeEvent.name());
        // Switching off yields two entries: SettingsChangeEvent=PUSH_CHANGED and
        // b_settings_push_key=false.
        bundle.putAll(extras);
        AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SettingsChangeEvent.class).getSimpleName() + " - value: " + settingsChangeEvent.name(), 1);
        StringBuilder builder = new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append("system_settings_event_key");
        builder.append(' ');
        AppUtils.log(null, builder.toString(), 1);
        // Posting happens only after the preference and the static field are updated.
        receiver.post(bundle);
    }
}
