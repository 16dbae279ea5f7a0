/*
 * Click handler for the toolbar subscribe button. It posts a POST_LIST_TOOLBAR_SUB_BTN_CLICK event
 * on the bus named by receiverUiIdentity and passes along the Bundle given at construction. Both
 * fields must be non-null at click time, or the Kotlin checks throw.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 订阅事件Click listener
 */
public final class SubscribeClickListener implements View.OnClickListener {

    public final String receiverUiIdentity;
    /**
     * Source data for the event. It goes to the helper together with a fresh params Bundle, and
     * that fresh Bundle is the one posted to the bus.
     */
    public final Bundle params;

    @Override
    public final void onClick(View v) {
        String key = this.receiverUiIdentity;
        Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(key, "$receiverUiIdentity");
        Intrinsics.checkNotNullParameter(bundle, "$params");
        PostClickEvent postEvent = PostClickEvent.POST_LIST_TOOLBAR_SUB_BTN_CLICK;
        app.event.EventReceiver<Object> extensionBus = common.bus.EventBus.get(key);
        Bundle params1 = new Bundle();
        app.logging.EventLogger.logAndPost(app.logging.EventLogger.logEventAndBeginReceiverLog(PostClickEvent.class,
                app.logging.EventLogger.fillEventBundle(postEvent, params1, Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), bundle,
                        "ViewEventExtension -> postEvent key: "), " - value: ", postEvent, null, 1,
                "ViewEventExtension -> to receiverUi identity ", key), ' ', null, 1, extensionBus, params1);
    }

    public SubscribeClickListener(String receiverUiIdentity, Bundle params) {
        this.receiverUiIdentity = receiverUiIdentity;
        this.params = params;
    }
}
