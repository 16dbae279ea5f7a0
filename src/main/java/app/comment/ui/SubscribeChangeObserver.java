/*
 * Runs when the observed value changes after a subscribe action. It posts a ChangeSubscribe notice
 * to the receiver registered as s_global_subscribe_event_key, then passes the captured subscribed
 * flag to the header of the fragment it was made for.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.log2.AppUtils;
import app.logging.EventLogger;
import common.bus.EventBus;
import app.event.EventReceiver;

import com.sylato.rmt.detail.flow.VideoFlowFragment;
import com.sylato.rmt.main.NewsListContainerFragment;
import com.sylato.rmt.ui.adapter.NewsListNotifier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Announces a subscribe change globally, then updates the header of this news list or video flow.
 */
public final class SubscribeChangeObserver implements Observer {
    public final Fragment fragment;
    /**
     * The new subscribe state, fixed at construction and passed to notifyChangeHeader.
     */
    public final boolean subscribed;

    @Override
    public final void onChanged(Object o) {
        Fragment fragment = this.fragment;
        boolean subscribed = this.subscribed;
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(fragment, "$this_onContinueUserEvent");
        NewsDetailViewModelDelegate.ChangeKind changeKind = NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe;
        // Broadcast the subscribe change to the global subscribe receiver
        EventReceiver<Object> receiver = EventBus.getReceiver("s_global_subscribe_event_key");
        Bundle changeBundle = new Bundle();
        // The notice bundle holds one entry: the key is the simple name of ChangeKind and the
        // value is the enum name, so receivers read ChangeSubscribe under that class name.
        changeBundle.putString(Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName(), changeKind.name());
        AppUtils.log(null,
                "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName() + " - value: " + changeKind.name(), 1);
        EventLogger.postEventToReceiver(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ")
                .append("s_global_subscribe_event_key"), ' ', null, 1, receiver, changeBundle);
        // The fragment must be a VideoFlowFragment or a NewsListContainerFragment. Any other type
        // fails the cast below with ClassCastException, and the broadcast has already gone out by
        // then.
        if (fragment instanceof VideoFlowFragment) {
            ((VideoFlowFragment) fragment).notifyChangeHeader(subscribed);
            return;
        }
        NewsListNotifier newsListNotifier = ((NewsListContainerFragment) fragment).getNewsListNotifier();
        // A container without a notifier skips the header update without any error.
        if (newsListNotifier != null) {
            newsListNotifier.notifyChangeHeader(subscribed);
        }
    }

    public SubscribeChangeObserver(Fragment fragment, boolean subscribed) {
        this.fragment = fragment;
        this.subscribed = subscribed;
    }
}
