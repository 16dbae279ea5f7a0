/*
 * Posts MMS_ITEM_CLICK with the params bundle when a social item is clicked. The event goes to the
 * event bus channel named by the social view holder's MSS column id; a null id means the click has
 * no effect.
 */
package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import com.sylato.rmt.home.widget.MSSSocialViewHolder;

import kotlin.jvm.internal.Reflection;

public final class SocialItemClickListener implements View.OnClickListener {
    public final Bundle params;
    public final MSSSocialViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MSSSocialViewHolder holder = this.holder;
        Bundle params = this.params;
        // The column id serves as the receiver id and is read at click time, so rebinding the
        // holder changes the target channel.
        String receiverId = holder.getMssColumnId();
        if (receiverId != null) {
            HomeItemEvent event = HomeItemEvent.MMS_ITEM_CLICK;
            app.event.EventReceiver<Object> observable = common.bus.EventBus.get(receiverId);
            Class<HomeItemEvent> eventClass = HomeItemEvent.class;
            Bundle bundle = new Bundle();
            // fillEventBundle gets a fresh Bundle, the event, HomeItemEvent's simple name and
            // params; its result is passed through the logging helpers to logAndPost with the bus
            // receiver for the column id.
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(eventClass,
                    app.logging.EventLogger.fillEventBundle(event, bundle, Reflection.getOrCreateKotlinClass(HomeItemEvent.class).getSimpleName(), params, "ViewEventExtension -> postEvent key: "),
                    " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", receiverId), ' ', null, 1, observable,
                    bundle);
        }
    }

    public SocialItemClickListener(MSSSocialViewHolder mSSSocialViewHolder, Bundle bundle) {
        this.holder = mSSSocialViewHolder;
        this.params = bundle;
    }
}
