/*
 * Positive-button handler of the quit dialog. It reads the event receiver id from the popup's
 * params and posts a POST_LIST_TOOLBAR_QUIT_SUB_BTN_CLICK event on that bus. The event carries the
 * event name and a copy of all popup params.
 */
package app.discussion.post;

import android.content.DialogInterface;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 退出订阅
 */
public final class QuitSubscribeClickListener implements DialogInterface.OnClickListener {

    public final DiscussionQuitPopup host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DiscussionQuitPopup host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        String key = host.params.getString("s_item_event_receiver_id_key");
        // Without a receiver id there is no bus to target, so the confirm click does nothing.
        if (key != null) {
            PostClickEvent postEvent = PostClickEvent.POST_LIST_TOOLBAR_QUIT_SUB_BTN_CLICK;
            Bundle bundle = host.params;
            app.event.EventReceiver<Object> extensionBus = common.bus.EventBus.get(key);
            Bundle params1 = new Bundle();
            // The name is added first and the popup params are merged afterwards. The receiver
            // therefore gets the event name together with every popup entry, such as the receiver
            // id itself.
            params1.putString(Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), postEvent.name());
            if (bundle != null) {
                params1.putAll(bundle);
            }
            app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(PostClickEvent.class,
                    app.logging.EventLogger.newBuilder("ViewEventExtension -> postEvent key: "), " - value: ", postEvent, null, 1,
                    "ViewEventExtension -> to receiverUi identity ", key), ' ', null, 1, extensionBus, params1);
        }
    }

    public QuitSubscribeClickListener(DiscussionQuitPopup host) {
        this.host = host;
    }
}
