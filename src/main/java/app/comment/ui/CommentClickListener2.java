/*
 * Sends a ClickCommentItem event for a news detail fragment on each click. It follows the same
 * steps as the bookmark listener: it takes the fragment's identity value, gets the EventBus
 * receiver for that id, builds a Bundle holding the constant's name, and passes everything to
 * EventLogger.logAndPost. The only state kept is the fragment given to the constructor.
 */
package app.comment.ui;

import android.os.Bundle;
import android.view.View;

import com.sylato.rmt.BaseFragment;
import com.sylato.rmt.detail.NewsDetailFragment;

import common.bus.EventBus;
import app.event.EventReceiver;
import app.logging.EventLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CommentClickListener2 implements View.OnClickListener{
    public final NewsDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        // The same identity value selects the EventBus receiver and goes into the log text, so the
        // event reaches the receiver registered under this fragment's id.
        String id = fragment.getIdentityValue();
        EventType event = EventType.ClickCommentItem;
        EventReceiver<Object> receiver = EventBus.with(id);
        Bundle dataToSend = new Bundle();
        String canonicalName = Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName();
        // The key is the EventType canonical name and the value is the constant name, the same
        // layout the other view events use.
        dataToSend.putString(canonicalName, String.valueOf(event.name()));
        StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
        EventLogger.logAndPost(EventLogger.logEventAndBeginReceiverLog(EventType.class, builder, " - value: ", event, null, 1,
                "ViewEventExtension -> to receiverUi identity ", id), ' ', null, 1, receiver, dataToSend);
    }
    public CommentClickListener2(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }
}
