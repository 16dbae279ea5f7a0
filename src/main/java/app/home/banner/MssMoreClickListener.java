/*
 * Turns a click on an MSS "more" control into an MMS_MORE_CLICK event. The event goes to the event
 * bus channel whose id BundleUtils reads from the params bundle, and the same params are attached
 * to it.
 */
package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import kotlin.jvm.internal.Reflection;

public final class MssMoreClickListener implements View.OnClickListener {
    public final Bundle params;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle params = this.params;
        String receiverId = app.extension.view.core.bundle.BundleUtils.getReceiverId(params);
        // Without a receiver id in params the click is dropped, and no event or log is produced.
        if (receiverId != null) {
            HomeItemEvent event = HomeItemEvent.MMS_MORE_CLICK;
            app.event.EventReceiver<Object> observable = common.bus.EventBus.get(receiverId);
            Class<HomeItemEvent> eventClass = HomeItemEvent.class;
            Bundle bundle = new Bundle();
            // A new Bundle is filled from the event, its class's simple name and params before
            // logAndPost sends it to the bus receiver.
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(eventClass,
                    app.logging.EventLogger.fillEventBundle(event, bundle, Reflection.getOrCreateKotlinClass(HomeItemEvent.class).getSimpleName(), params, "ViewEventExtension -> postEvent key: "),
                    " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", receiverId), ' ', null, 1, observable,
                    bundle);
        }
    }

    public MssMoreClickListener(Bundle bundle) {
        this.params = bundle;
    }
}
