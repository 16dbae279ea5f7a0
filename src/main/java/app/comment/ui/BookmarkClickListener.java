package app.comment.ui;

import android.os.Bundle;
import android.view.View;

import com.sylato.rmt.BaseFragment;
import com.sylato.rmt.detail.NewsDetailFragment;

import app.bus.EventBus;
import app.bus.core.EventReceiver;
import app.logging.EventLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Posts a ClickBookmarkingNews view event to the receiver registered under the fragment's
 * identity, so the bookmark work runs wherever that receiver lives.
 */
public final class BookmarkClickListener implements View.OnClickListener{
    public final NewsDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseFragment this_run = fragment;
        Intrinsics.e(this_run, "$this_run");
        String id = this_run.getIdentityValue();
        ViewEvent event = ViewEvent.ClickBookmarkingNews;
        EventReceiver<Object> receiver = EventBus.with(id);
        Bundle dataToSend = new Bundle();
        String canonicalName = Reflection.a(ViewEvent.class).b();
        // The event is keyed by the ViewEvent class's canonical name, with the enum constant's
        // name as its value.
        dataToSend.putString(canonicalName, String.valueOf(event.name()));
        StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
        EventLogger.logAndPost(EventLogger.logEventAndBeginReceiverLog(ViewEvent.class, builder, " - value: ", event, null, 1,
                "ViewEventExtension -> to receiverUi identity ", id), ' ', null, 1, receiver, dataToSend);
    }
    public BookmarkClickListener(NewsDetailFragment $this_run) {
        this.fragment = $this_run;
    }
}
