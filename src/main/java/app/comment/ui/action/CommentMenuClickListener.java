package app.comment.ui.action;

import android.os.Bundle;
import android.view.View;

import app.comment.ui.EventType;
import common.bus.EventBus;
import app.event.EventReceiver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.logging.EventLogger;

/**
 * Click handler for a comment's menu button. It posts ClickCommentMenuBtn to the receiver whose id
 * is stored in the item's params.
 */
public final class CommentMenuClickListener implements View.OnClickListener {
    public final Bundle params;

    public CommentMenuClickListener(Bundle bundle) {
        this.params = bundle;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(bundle, "$params");
        String string = bundle.getString("s_item_event_receiver_id_key");
        // With no receiver id in the params, the click is silently dropped.
        if (string != null) {
            EventType eventType = EventType.ClickCommentMenuBtn;
            EventReceiver<Object> findReceiver = EventBus.findReceiver(string);
            Bundle bundle2 = new Bundle();
            // The event Bundle carries the event key and the item params, so the receiver can tell
            // which comment was tapped.
            EventLogger.postEvent(EventLogger.buildEventLog(EventType.class, EventLogger.buildEventKey(eventType, bundle2, Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName(), bundle, "ViewEventExtension -> postEvent key: "), " - value: ", eventType, null, 1, "ViewEventExtension -> to receiverUi identity ", string), ' ', null, 1, findReceiver, bundle2);
        }
    }
}
