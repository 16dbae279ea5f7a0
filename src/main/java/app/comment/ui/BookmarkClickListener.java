/*
 * Sends a ClickBookmarkingNews event for a news detail fragment on each click. The click reads the
 * fragment's identity value and gets the EventBus receiver for that id. It puts the event's
 * constant name into a new Bundle and passes the receiver, the bundle and the log text parts to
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

public final class BookmarkClickListener implements View.OnClickListener{
    public final NewsDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        // Kotlin's checkNotNullParameter throws if the constructor was given a null fragment, so a
        // null fails here before any event is built.
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        String id = fragment.getIdentityValue();
        EventType event = EventType.ClickBookmarkingNews;
        EventReceiver<Object> receiver = EventBus.with(id);
        Bundle dataToSend = new Bundle();
        String canonicalName = Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName();
        // The event is keyed by the EventType class's canonical name, with the enum constant's
        // name as its value.
        dataToSend.putString(canonicalName, String.valueOf(event.name()));
        StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
        EventLogger.logAndPost(EventLogger.logEventAndBeginReceiverLog(EventType.class, builder, " - value: ", event, null, 1,
                "ViewEventExtension -> to receiverUi identity ", id), ' ', null, 1, receiver, dataToSend);
    }
    public BookmarkClickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }
}
