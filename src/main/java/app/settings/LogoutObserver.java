/*
 * Logs the user out when the logout result arrives: it clears every entry in the user info
 * SharedPreferences, posts AuthEvent.Logout to the auth receiver through EventBus, and finishes
 * the settings activity.
 */
package app.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.authorized.AuthEvent;
import app.cache.UserInfoPrefsProvider;
import app.log2.AppUtils;
import common.bus.EventBus;
import app.event.EventReceiver;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.sylato.rmt.settings.SettingsActivity;

public final class LogoutObserver implements Observer {

    public final SettingsActivity activity;

    public LogoutObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Activity activity = this.activity;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The provider is resolved through a Lazy and its value cast to SharedPreferences; apply
        // clears the in-memory values at once and writes to disk in the background.
        Object value = ((Lazy) AppUtils.lazy(UserInfoPrefsProvider.INSTANCE)).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mSharedPreferences>(...)");
        ((SharedPreferences) value).edit().clear().apply();
        AuthEvent.Companion companion = AuthEvent.Companion;
        String receiverId = AuthEvent.RECEIVER_ID;
        AuthEvent authEvent = AuthEvent.Logout;
        EventReceiver<Object> receiver = EventBus.get(receiverId);
        Bundle eventBundle = new Bundle();
        // The event bundle maps AuthEvent to Logout, the same key shape the other auth posts use.
        eventBundle.putString(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName(), authEvent.name());
        StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
        builder.append(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName()).append(" - value: ").append(authEvent.name());
        AppUtils.log(null, builder.toString(), 1);
        StringBuilder receiverBuilder = new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(receiverId);
        AppUtils.log(null, receiverBuilder.append(' ').toString(), 1);
        receiver.post(eventBundle);
        // Finishing comes last, after the preferences are cleared and the event posted.
        activity.finish();
    }
}
