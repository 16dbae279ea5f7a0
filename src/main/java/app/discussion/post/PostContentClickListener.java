/*
 * Posts InterestClickEvent.ClickItemForInContent for a post's content click to the receiver of the
 * identity given at construction. All params are copied in after the event key.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import app.logging.EventLogger;
import app.event.EventReceiver;
import app.interest.InterestClickEvent;
import app.log2.AppUtils;
import common.bus.EventBus;

import com.sylato.rmt.discussion.DiscussionMoveViewHolder;

public final class PostContentClickListener implements View.OnClickListener {
    public final String identity;
    public final Bundle params;

    public PostContentClickListener(String str, Bundle bundle) {
        this.identity = str;
        this.params = bundle;
    }

    @Override
    public final void onClick(View view) {
        String str = this.identity;
        Bundle bundle = this.params;
        // Only params is checked. Because putAll runs after putString, a params key equal to
        // InterestClickEvent's simple name would replace the event value.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$params");
        InterestClickEvent interestClickEvent = InterestClickEvent.ClickItemForInContent;
        // Unlike the other post listeners, the identity is not read from params, so the target
        // receiver is whatever the caller passed.
        EventReceiver<Object> eventReceiverUi = EventBus.getReceiverUi(str);
        Bundle bundle2 = new Bundle();
        bundle2.putString(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InterestClickEvent.class).getSimpleName(), interestClickEvent.name());
        bundle2.putAll(bundle);
        // The key and value are logged first, then the identity is logged and the bundle is
        // posted.
        AppUtils.log((String) null, "ViewEventExtension -> postEvent key: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InterestClickEvent.class).getSimpleName() + " - value: " + interestClickEvent.name(), 1);
        EventLogger.appendLogAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(str), ' ', null, 1, eventReceiverUi, bundle2);
    }
}
