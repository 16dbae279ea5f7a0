/*
 * Posts a follow-button event to the event-bus channel named by the receiver identity. The holder
 * is the same toolbar object whose isSubscribed flag PersonalActObserver refreshes on each
 * author-info delivery. On click, a new bundle maps PersonalActEvent's simple class name to the
 * chosen event's name. The stored params are copied in, and the bundle is logged and passed to
 * EventLogger for posting.
 */
package app.mine.event;

import android.os.Bundle;
import android.view.View;

import app.log2.AppUtils;

import common.bus.EventBus;
import app.logging.EventLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SubscribeClickListener implements View.OnClickListener {
    public final String receiverUiIdentity;
    /**
     * The toolbar is held so its flag can be read at click time; the flag is not copied.
     */
    public final PersonalActToolbar holder;
    public final Bundle params;

    public SubscribeClickListener(String str, PersonalActToolbar personalActToolbar, Bundle bundle) {
        this.receiverUiIdentity = str;
        this.holder = personalActToolbar;
        this.params = bundle;
    }

    @Override
    public final void onClick(View view) {
        String str = this.receiverUiIdentity;
        PersonalActToolbar personalActToolbar = this.holder;
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(str, "$receiverUiIdentity");
        Intrinsics.checkNotNullParameter(personalActToolbar, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$params");
        // When isSubscribed is true, the event is UN_SUB. Otherwise it is ALREADY_SUB.
        // The flag is read at click time, not when the listener is built.
        PersonalActEvent eventType = personalActToolbar.isSubscribed ? PersonalActEvent.ACT_TOOLBAR_UN_SUB_BTN_CLICK : PersonalActEvent.ACT_TOOLBAR_ALREADY_SUB_BTN_CLICK;
        app.event.EventReceiver<Object> observable = EventBus.get(str);
        Bundle eventBundle = new Bundle();
        eventBundle.putString(Reflection.getOrCreateKotlinClass(PersonalActEvent.class).getSimpleName(), eventType.name());
        // The params are added after the event key, so a param with that same key would replace
        // the event name.
        eventBundle.putAll(bundle);
        AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(PersonalActEvent.class).getSimpleName() + " - value: " + eventType.name(), 1);
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(str), ' ', null,
                1, observable, eventBundle);
    }
}
