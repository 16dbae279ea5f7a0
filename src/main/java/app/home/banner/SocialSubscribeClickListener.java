package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import com.sylato.rmt.home.widget.MSSSocialViewHolder;

import kotlin.jvm.internal.Reflection;

/**
 * Posts a subscribe or unsubscribe click event for a social item, chosen by the holder's
 * subscribed flag (MMS_ITEM_SUBSCRIBE_CLICK while subscribed, which the home list handles as
 * unsubscribing).
 */
public final class SocialSubscribeClickListener implements View.OnClickListener {
    public final Bundle params;
    public final MSSSocialViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MSSSocialViewHolder holder = this.holder;
        Bundle params = this.params;
        String receiverId = holder.getMssColumnId();
        // Without a receiver id the click is ignored.
        if (receiverId != null) {
            // subscribed is read at click time, so the event follows the holder's current state.
            HomeItemEvent event = holder.getSubscribed() ? HomeItemEvent.MMS_ITEM_SUBSCRIBE_CLICK : HomeItemEvent.MMS_ITEM_UN_SUBSCRIBE_CLICK;
            app.event.EventReceiver<Object> observable = common.bus.EventBus.get(receiverId);
            Class<HomeItemEvent> eventClass = HomeItemEvent.class;
            Bundle bundle = new Bundle();
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(eventClass,
                    app.logging.EventLogger.fillEventBundle(event, bundle, Reflection.getOrCreateKotlinClass(HomeItemEvent.class).getSimpleName(), params, "ViewEventExtension -> postEvent key: "),
                    " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", receiverId), ' ', null, 1, observable,
                    bundle);
        }
    }

    public SocialSubscribeClickListener(MSSSocialViewHolder mSSSocialViewHolder, Bundle bundle) {
        this.holder = mSSSocialViewHolder;
        this.params = bundle;
    }
}
