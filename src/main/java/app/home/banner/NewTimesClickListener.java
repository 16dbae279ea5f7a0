/*
 * Turns a click into an MMS_ITEM_CLICK HomeItemEvent sent to the EventBus receiver whose id
 * BundleUtils reads from params, with itemParams carried into a fresh event bundle. Both bundles
 * are fixed at construction and read again on every click.
 */
package app.home.banner;

import android.os.Bundle;
import android.view.View;

import app.home.HomeItemEvent;

import common.bus.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NewTimesClickListener implements View.OnClickListener {
    public final Bundle params;
    public final Bundle itemParams;

    @Override
    public final void onClick(View view) {
        Bundle bundle = this.params;
        Bundle bundle2 = this.itemParams;
        Intrinsics.checkNotNullParameter(bundle, "$params");
        Intrinsics.checkNotNullParameter(bundle2, "$itemParams");
        String receiverId = app.extension.view.core.bundle.BundleUtils.getReceiverId(bundle);
        // Without a receiver id there is no bus key to look up, so the click is dropped with
        // nothing logged or posted.
        if (receiverId != null) {
            HomeItemEvent homeItemEvent = HomeItemEvent.MMS_ITEM_CLICK;
            app.event.EventReceiver<Object> observable = EventBus.get(receiverId);
            Class<HomeItemEvent> cls = HomeItemEvent.class;
            Bundle bundle3 = new Bundle();
            // The same new bundle3 is filled by fillEventBundle and then passed to logAndPost with
            // the looked-up observable.
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(cls, app.logging.EventLogger.fillEventBundle(homeItemEvent, bundle3, Reflection.getOrCreateKotlinClass(HomeItemEvent.class).getSimpleName(), bundle2, "ViewEventExtension -> postEvent key: "), " - value: ", homeItemEvent, null, 1, "ViewEventExtension -> to receiverUi identity ", receiverId), ' ', null, 1, observable, bundle3);
        }
    }

    public NewTimesClickListener(Bundle bundle, Bundle bundle2) {
        super();
        this.params = bundle;
        this.itemParams = bundle2;
    }
}
