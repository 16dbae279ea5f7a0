/*
 * Turns a tap on a comment avatar into a ClickCommentAvatar event. The event is posted to the
 * receiver registered under the item's s_item_event_receiver_id_key.
 */
package app.comment.ui.action;

import android.os.Bundle;
import android.view.View;

import app.comment.ui.EventType;
import common.bus.EventBus;
import app.event.EventReceiver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.logging.EventLogger;

public final class CommentAvatarClickListener implements View.OnClickListener {
    /**
     * These are the item's params. They supply the receiver id and are given to buildEventKey
     * along with the event and the payload Bundle.
     */
    public final Bundle params;

    public CommentAvatarClickListener(Bundle bundle) {
        this.params = bundle;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(bundle, "$params");
        String string = bundle.getString("s_item_event_receiver_id_key");
        // An item without a receiver id drops the tap, so no event and no log are produced.
        if (string != null) {
            EventType eventType = EventType.ClickCommentAvatar;
            EventReceiver<Object> findReceiver = EventBus.findReceiver(string);
            Bundle bundle2 = new Bundle();
            // The fresh bundle2 goes both into buildEventKey and, as the payload, into postEvent
            // with the receiver found on the bus.
            EventLogger.postEvent(EventLogger.buildEventLog(EventType.class, EventLogger.buildEventKey(eventType, bundle2, Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName(), bundle, "ViewEventExtension -> postEvent key: "), " - value: ", eventType, null, 1, "ViewEventExtension -> to receiverUi identity ", string), ' ', null, 1, findReceiver, bundle2);
        }
    }
}
