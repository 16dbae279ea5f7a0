/*
 * Turns a banner item click into a BannerItemClick event for the UI registered under receiverId.
 * The event carries the OpenInfoModel given at construction, and both stored values are read again
 * on every click.
 */
package app.subscription.banner;

import android.os.Bundle;
import android.view.View;

import app.log2.AppUtils;
import app.logging.EventLogger;
import common.bus.EventBus;
import app.event.EventReceiver;
import com.sylato.rmt.repository.OpenInfoModel;
import kotlin.jvm.internal.Reflection;

public final class BannerItemClickListener implements View.OnClickListener {
    public final String receiverId;
    public final OpenInfoModel openInfo;

    @Override
    public final void onClick(View v) {
        String uiId = this.receiverId;
        OpenInfoModel openInfo = this.openInfo;
        BannerItemEvent event = BannerItemEvent.BannerItemClick;
        Bundle eventData = new Bundle();
        // The parcelable open info is merged into the posted bundle next to the event entry.
        eventData.putParcelable("p_event_open_info_key", openInfo);
        // post the event, keyed by the event type name, to the receiving UI
        EventReceiver<Object> receiver = EventBus.get(uiId);
        Bundle eventBundle = new Bundle();
        // The key is the Kotlin simple class name and the value is the constant name. The posted
        // bundle therefore holds "BannerItemEvent" -> "BannerItemClick" plus the open info entry.
        eventBundle.putString(Reflection.getOrCreateKotlinClass(BannerItemEvent.class).getSimpleName(), event.name());
        eventBundle.putAll(eventData);
        AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(BannerItemEvent.class).getSimpleName() + " - value: " + event.name(), 1);
        // The receiver id is appended to the log text, which is passed along with the receiver and
        // the bundle.
        EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(uiId), ' ', null, 1, receiver, eventBundle);
    }
    public BannerItemClickListener(final String receiverId, final OpenInfoModel openInfo) {
        this.receiverId = receiverId;
        this.openInfo = openInfo;
    }
}
