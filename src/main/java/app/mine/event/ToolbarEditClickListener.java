/*
 * Posts a toolbar edit-button event to the event-bus channel named by the receiver identity. On
 * click, a new bundle maps PersonalActEvent's simple class name to ACT_TOOLBAR_EDIT_BTN_CLICK. The
 * params captured when the listener was built are copied in, the key and value are logged, and
 * EventLogger posts the bundle to that channel.
 */
package app.mine.event;

import android.os.Bundle;
import android.view.View;

import app.log2.AppUtils;

import common.bus.EventBus;
import app.logging.EventLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ToolbarEditClickListener implements View.OnClickListener {
    public final String receiverUiIdentity;
    public final Bundle params;

    public ToolbarEditClickListener(String str, Bundle bundle) {
        this.receiverUiIdentity = str;
        this.params = bundle;
    }

    @Override
    public final void onClick(View view) {
        String str = this.receiverUiIdentity;
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(str, "$receiverUiIdentity");
        Intrinsics.checkNotNullParameter(bundle, "$params");
        PersonalActEvent eventType = PersonalActEvent.ACT_TOOLBAR_EDIT_BTN_CLICK;
        app.event.EventReceiver<Object> observable = EventBus.get(str);
        Bundle eventBundle = new Bundle();
        eventBundle.putString(Reflection.getOrCreateKotlinClass(PersonalActEvent.class).getSimpleName(), eventType.name());
        // The params are copied after the event key, so a param under the class-name key would
        // override the event type.
        eventBundle.putAll(bundle);
        AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(PersonalActEvent.class).getSimpleName() + " - value: " + eventType.name(), 1);
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(str), ' ', null,
                1, observable, eventBundle);
    }
}
