/*
 * Posts an MMS_ITEM_CLICK HomeItemEvent when a service item is clicked, using the view holder's
 * serviceName as the EventBus receiver key and params as the extra data placed in a new event
 * bundle.
 */
package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import common.bus.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final NewTimesServiceViewHolder holder;
    public final Bundle params;

    @Override
    public final void onClick(View view) {
        NewTimesServiceViewHolder newTimesServiceViewHolder = this.holder;
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(newTimesServiceViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$params");
        // serviceName is read per click, so the target follows whatever the holder holds at that
        // moment; a null name posts nothing.
        String str = newTimesServiceViewHolder.serviceName;
        if (str != null) {
            HomeItemEvent homeItemEvent = HomeItemEvent.MMS_ITEM_CLICK;
            app.event.EventReceiver<Object> observable = EventBus.get(str);
            Class<HomeItemEvent> cls = HomeItemEvent.class;
            Bundle bundle2 = new Bundle();
            // bundle2 is created per click, so no event bundle is shared between clicks; it is
            // filled and then given to logAndPost with the receiver.
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(cls, app.logging.EventLogger.fillEventBundle(homeItemEvent, bundle2, Reflection.getOrCreateKotlinClass(HomeItemEvent.class).getSimpleName(), bundle, "ViewEventExtension -> postEvent key: "), " - value: ", homeItemEvent, null, 1, "ViewEventExtension -> to receiverUi identity ", str), ' ', null, 1, observable, bundle2);
        }
    }

    public ViewHolderClickListener(NewTimesServiceViewHolder newTimesServiceViewHolder, Bundle bundle) {
        super();
        this.holder = newTimesServiceViewHolder;
        this.params = bundle;
    }
}
