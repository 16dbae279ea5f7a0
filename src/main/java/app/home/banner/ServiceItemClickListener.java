/*
 * Turns a click on a service item into an MMS_ITEM_CLICK event carrying the params bundle. The
 * event goes to the event bus channel named by refTo, which is fixed when the listener is built.
 */
package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import kotlin.jvm.internal.Reflection;

public final class ServiceItemClickListener implements View.OnClickListener {
    public final String refTo;
    public final Bundle params;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String refTo = this.refTo;
        Bundle params = this.params;
        // A null refTo makes every click on this listener a no-op, because the value never changes
        // after construction.
        if (refTo != null) {
            HomeItemEvent event = HomeItemEvent.MMS_ITEM_CLICK;
            app.event.EventReceiver<Object> observable = common.bus.EventBus.get(refTo);
            Class<HomeItemEvent> eventClass = HomeItemEvent.class;
            Bundle bundle = new Bundle();
            // fillEventBundle gets a fresh Bundle, the event, HomeItemEvent's simple name and
            // params; its result is passed to logAndPost with the bus receiver for refTo.
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(eventClass,
                    app.logging.EventLogger.fillEventBundle(event, bundle, Reflection.getOrCreateKotlinClass(HomeItemEvent.class).getSimpleName(), params, "ViewEventExtension -> postEvent key: "),
                    " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", refTo), ' ', null, 1, observable,
                    bundle);
        }
    }

    public ServiceItemClickListener(String str, Bundle bundle) {
        this.refTo = str;
        this.params = bundle;
    }
}
