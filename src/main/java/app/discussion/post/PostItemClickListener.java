/*
 * Posts POST_ITEM_CLICK for a tap on a post to the UI receiver named by the identity stored in
 * params. Nothing is sent if that identity is missing.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import app.logging.EventLogger;
import app.event.EventReceiver;
import app.extension.view.core.bundle.BundleUtils;
import common.bus.EventBus;

public final class PostItemClickListener implements View.OnClickListener {
    public final Bundle params;

    public PostItemClickListener(Bundle bundle) {
        this.params = bundle;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = this.params;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$params");
        // The receiver is chosen by the params bundle, so each post item reaches the receiver its
        // bundle names.
        String identity = BundleUtils.identityValueOf(bundle);
        if (identity != null) {
            PostClickEvent postClickEvent = PostClickEvent.POST_ITEM_CLICK;
            EventReceiver<Object> eventReceiverUi = EventBus.getReceiverUi(identity);
            Bundle bundle2 = new Bundle();
            // bundle2 is filled from params through fillEventBundle along with the event key, and
            // is then posted and logged with the identity.
            EventLogger.appendLogAndPost(EventLogger.logPostEvent(PostClickEvent.class, EventLogger.fillEventBundle(postClickEvent, bundle2, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), bundle, "ViewEventExtension -> postEvent key: "), " - value: ", postClickEvent, null, 1, "ViewEventExtension -> to receiverUi identity ", identity), ' ', null, 1, eventReceiverUi, bundle2);
        }
    }
}
