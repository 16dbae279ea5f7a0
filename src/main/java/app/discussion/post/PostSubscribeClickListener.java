/*
 * Posts one of two subscribe events for a post to the UI receiver named by the identity in params.
 * The subscription state captured at construction decides which event is sent.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import app.logging.EventLogger;
import app.event.EventReceiver;
import app.extension.view.core.bundle.BundleUtils;
import common.bus.EventBus;

public final class PostSubscribeClickListener implements View.OnClickListener {
    public final Bundle params;
    /**
     * The state is fixed when the listener is built, so each click sends the same event until a
     * new listener replaces this one.
     */
    public final boolean alreadySubscribed;

    public PostSubscribeClickListener(Bundle bundle, boolean z) {
        this.params = bundle;
        this.alreadySubscribed = z;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = this.params;
        boolean z = this.alreadySubscribed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$params");
        String identity = BundleUtils.identityValueOf(bundle);
        if (identity != null) {
            // true sends POST_ITEM_ALREADY_SUB_BTN_CLICK and false sends
            // POST_ITEM_UN_SUB_BTN_CLICK.
            PostClickEvent postClickEvent = z ? PostClickEvent.POST_ITEM_ALREADY_SUB_BTN_CLICK : PostClickEvent.POST_ITEM_UN_SUB_BTN_CLICK;
            EventReceiver<Object> eventReceiverUi = EventBus.getReceiverUi(identity);
            Bundle bundle2 = new Bundle();
            // bundle2 is built from params through fillEventBundle and is posted, while the log
            // records the event and identity.
            EventLogger.appendLogAndPost(EventLogger.logPostEvent(PostClickEvent.class, EventLogger.fillEventBundle(postClickEvent, bundle2, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), bundle, "ViewEventExtension -> postEvent key: "), " - value: ", postClickEvent, null, 1, "ViewEventExtension -> to receiverUi identity ", identity), ' ', null, 1, eventReceiverUi, bundle2);
        }
    }
}
