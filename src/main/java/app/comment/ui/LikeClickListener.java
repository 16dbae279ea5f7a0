/*
 * Handles the like button of a news detail fragment by posting one of two events. If HistoryStore
 * reports the item's news pk as liked, it posts CancelLikeNewsDetail; otherwise it posts
 * LikeNewsDetail. Either event goes to the EventBus receiver for the fragment's identity value.
 * This listener only calls isLiked on HistoryStore and changes nothing in it itself; the receiver
 * of the event handles the like or unlike.
 */
package app.comment.ui;

import android.os.Bundle;
import android.view.View;

import com.sylato.rmt.detail.NewsDetailFragment;

import common.bus.EventBus;
import app.event.EventReceiver;
import app.logging.EventLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LikeClickListener implements View.OnClickListener {

    /**
     * Used only to read whether the current news pk is already liked.
     */
    public final HistoryStore preference;
    public final NewsDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        HistoryStore newsDetailPreference = preference;
        NewsDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(newsDetailPreference, "$newsDetailPreference");
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        // The stored like state picks the event: a pk that is already liked means this click
        // cancels the like, and any other pk means it adds one.
        if (newsDetailPreference.isLiked(fragment.commonData.getNewsPk())) {
            String id = fragment.getIdentityValue();
            EventType event = EventType.CancelLikeNewsDetail;
            EventReceiver<Object> receiver = EventBus.with(id);
            Bundle dataToSend = new Bundle();
            String canonicalName = Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName();
            // The bundle key is the simple name of the EventType class, and the value is the
            // constant's name, for example "CancelLikeNewsDetail".
            dataToSend.putString(canonicalName, String.valueOf(event.name()));
            StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
            EventLogger.logAndPost(EventLogger.logEventAndBeginReceiverLog(EventType.class, builder, " - value: ", event, null, 1,
                    "ViewEventExtension -> to receiverUi identity ", id), ' ', null, 1, receiver, dataToSend);
        } else {
            String id = fragment.getIdentityValue();
            EventType event = EventType.LikeNewsDetail;
            EventReceiver<Object> receiver = EventBus.with(id);
            Bundle dataToSend = new Bundle();
            String canonicalName = Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName();
            // Same layout as the cancel branch; only the event constant differs, so a change to
            // the bundle format must be made in both branches.
            dataToSend.putString(canonicalName, String.valueOf(event.name()));
            StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
            EventLogger.logAndPost(EventLogger.logEventAndBeginReceiverLog(EventType.class, builder, " - value: ", event, null, 1,
                    "ViewEventExtension -> to receiverUi identity ", id), ' ', null, 1, receiver, dataToSend);
        }
    }


    public LikeClickListener(HistoryStore newsDetailPreference, final NewsDetailFragment fragment) {
        this.preference = newsDetailPreference;
        this.fragment = fragment;
    }


}
