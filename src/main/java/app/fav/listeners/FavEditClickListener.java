/*
 * Click handler that posts an edit-button click event on the "fav_h_edit_event_key" bus channel.
 * It puts the event name into a Bundle, keyed by the simple name of the SelectorEvent class, and
 * logs that key and value. It then passes the log text, the channel receiver and the bundle to
 * EventLogger, which does the posting.
 */
package app.fav.listeners;

import android.os.Bundle;
import android.view.View;

import common.bus.EventBus;
import app.event.EventReceiver;
import app.log2.AppUtils;
import app.logging.EventLogger;

import kotlin.jvm.internal.Reflection;

/**
 * 编辑按钮
 */
public final class FavEditClickListener implements View.OnClickListener {

    /**
     * Shared instance: the listener has no fields, so one object can serve every edit button.
     */
    public static final FavEditClickListener editListener = new FavEditClickListener();

    public FavEditClickListener() {
    }

    @Override
    public final void onClick(View view) {
        SelectorEvent selectorEvent = SelectorEvent.SELECTOR_EDIT_BTN_CLICK;
        EventReceiver<Object> receiver = EventBus.channel("fav_h_edit_event_key");
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(SelectorEvent.class).getSimpleName(), selectorEvent.name());
        AppUtils.logDebug(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SelectorEvent.class).getSimpleName() + " - value: " + selectorEvent.name(), 1);
        StringBuilder sb = new StringBuilder();
        sb.append("ViewEventExtension -> to receiverUi identity ");
        sb.append("fav_h_edit_event_key");
        EventLogger.appendLogAndPost(sb, ' ', null, 1, receiver, bundle);
    }
}
