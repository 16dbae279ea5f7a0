/*
 * Applies a channel subscribe or unsubscribe response to a news detail screen. On success it
 * writes the requested subscribe flag into the list's footer item and refreshes that row. After
 * either outcome it posts a ChangeSubscribe event to the global subscribe receiver. That event
 * carries only the change kind, not the flag or the channel.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import app.log2.AppUtils;
import com.sylato.rmt.detail.NewsDetailAdapter;
import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NewsSubscribeObserver implements Observer {
    public final NewsDetailFragment fragment;
    /**
     * The requested state: true for a subscribe request, false for an unsubscribe.
     */
    public final boolean subscribeFlag;

    public final void onChanged(@Nullable Object obj) {
        NewsDetailFragment newsDetailFragment = this.fragment;
        boolean isSubscribe = this.subscribeFlag;
        Intrinsics.checkNotNullParameter(newsDetailFragment, "$this_handleChannelSubscribe");
        AppUtils.logDebug(null, "sendSubscription in Subscribe 1", 1);
        Intrinsics.checkNotNullExpressionValue((Bundle) obj, "it");
        // A missing state key counts as a failure. A failure skips only the row update, not the
        // event.
        if (((Bundle) obj).getBoolean("b_response_state_key", false)) {
            CommentListManager commentItemLocator = newsDetailFragment.commentHelper;
            if (commentItemLocator != null) {
                NewsDetailAdapter adapter = commentItemLocator.adapter;
                Bundle findFooterItem = commentItemLocator.findFooterItem();
                if (findFooterItem != null) {
                    // Bundle uses reference equality, so only the same footer object held by the
                    // adapter list is found. An index of -1 leaves the row untouched.
                    int indexOf = adapter.items.indexOf(findFooterItem);
                    AppUtils.logDebug(null, "notifyChangeSubscriptionState index: " + indexOf + " isSubscribe: " + isSubscribe, 1);
                    if (indexOf != -1) {
                        findFooterItem.putBoolean("b_news_subscribe_flag_key", isSubscribe);
                        adapter.notifyItemChanged(indexOf);
                    }
                }
            }
        }
        // The event carries no result, so it is posted after a failure as well.
        NewsDetailViewModelDelegate.ChangeKind changeKind = NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe;
        EventReceiver<Object> receiver = EventBus.getReceiver("s_global_subscribe_event_key");
        Bundle eventBundle = new Bundle();
        eventBundle.putString(Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName(), changeKind.name());
        AppUtils.logDebug(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName() + " - value: " + changeKind.name(), 1);
        EventLogger.sendEvent(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append("s_global_subscribe_event_key"), ' ', null, 1, receiver, eventBundle);
    }

    public NewsSubscribeObserver(NewsDetailFragment newsDetailFragment, boolean subscribeFlag) {
        this.fragment = newsDetailFragment;
        this.subscribeFlag = subscribeFlag;
    }
}
