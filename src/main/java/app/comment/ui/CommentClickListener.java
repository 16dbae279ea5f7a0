/*
 * Handles a click on a comment item by posting a ClickCommentItem event to the event bus receiver
 * registered under the comment detail fragment's identity. The event bundle maps the simple name
 * of the EventType class to the constant's name. The same key, value and identity are written to
 * the event log as the event is sent.
 */
package app.comment.ui;

import android.os.Bundle;
import android.view.View;

import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import com.sylato.rmt.BaseFragment;
import com.sylato.rmt.detail.CommentDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CommentClickListener implements View.OnClickListener {
    public final CommentDetailFragment fragment;

    public final void onClick(View view) {
        BaseFragment commentDetailFragment = this.fragment;
        // Throws if the captured fragment is null, before any event is built.
        Intrinsics.checkNotNullParameter(commentDetailFragment, "this$0");
        String identityValue = commentDetailFragment.getIdentityValue();
        EventType eventType = EventType.ClickCommentItem;
        // The receiver is looked up on every click, so it follows whatever identity the fragment
        // reports at that moment.
        EventReceiver<Object> receiver = EventBus.getReceiver(identityValue);
        Bundle bundle = new Bundle();
        bundle.putString(Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName(), eventType.name());
        StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
        EventLogger.sendEvent(EventLogger.appendEventLog(EventType.class, builder, " - value: ", eventType, null, 1,
                "ViewEventExtension -> to receiverUi identity ", identityValue), ' ', null, 1, receiver, bundle);
    }

    public CommentClickListener(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }
}
