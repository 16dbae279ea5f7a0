/*
 * Applies the result of adding or removing a favorite on a news detail. collected holds the state
 * before the request. On success the toast says which way it went, the stored collect history for
 * collectKey is set to the opposite state, and the comment bar refreshes its bookmark icon. A
 * ChangeCollect event carrying the key and the new state is then posted to the global collection
 * receiver. A failed response only shows a failure toast and changes no state.
 */
package app.comment.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import app.log2.AppUtils;
import app.toast.ToastFactory;
import com.szpmc.rmt.R;
import com.sylato.rmt.RmtApplication;
import com.sylato.rmt.detail.NewsDetailFragment;
import com.sylato.rmt.detail.NewsDetailViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FavoriteObserver implements Observer {
    /**
     * State before the request: true means the item was already a favorite, so the request removed
     * it.
     */
    public final boolean collected;
    public final HistoryStore detailPreference;
    public final String collectKey;
    public final NewsDetailFragment fragment;

    public final void onChanged(@Nullable Object obj) {
        boolean z = this.collected;
        HistoryStore historyStore = this.detailPreference;
        String str = this.collectKey;
        NewsDetailFragment newsDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(historyStore, "$detailPreference");
        Intrinsics.checkNotNullParameter(str, "$collectKey");
        Intrinsics.checkNotNullParameter(newsDetailFragment, "$this_runCatching");
        Intrinsics.checkNotNullExpressionValue((Bundle) obj, "it");
        if (!NewsDetailViewModel.isResponseSuccess((Bundle) obj)) {
            // The toasts use the application instance as their context, not the fragment.
            ToastFactory.makeText(RmtApplication.getInstance(), R.string.fav_fail_text2, Toast.LENGTH_LONG).show();
            return;
        }
        if (z) {
            ToastFactory.makeText(RmtApplication.getInstance(), R.string.cancel_fav_success_text, Toast.LENGTH_LONG).show();
        } else {
            ToastFactory.makeText(RmtApplication.getInstance(), R.string.fav_success_text, Toast.LENGTH_LONG).show();
        }
        // New state, e.g. collected=true gives z2=false, so the history entry is stored as false
        // and b_is_add_subscribe is false.
        boolean z2 = !z;
        historyStore.setCollectHistory(str, z2);
        CommentBarPresenter commentBarPresenter = newsDetailFragment.commentsHelper;
        if (commentBarPresenter != null) {
            commentBarPresenter.refreshBookmarkState();
        }
        NewsDetailViewModelDelegate.ChangeKind changeKind = NewsDetailViewModelDelegate.ChangeKind.ChangeCollect;
        // Sized for the two entries put below.
        Bundle bundle = new Bundle(2);
        bundle.putString("s_subscribe_key", str);
        bundle.putBoolean("b_is_add_subscribe", z2);
        // The event goes to a fixed global receiver key, not to the fragment's own identity.
        EventReceiver<Object> receiver = EventBus.getReceiver("s_global_collection_event_key");
        Bundle eventBundle = new Bundle();
        eventBundle.putString(Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName(), changeKind.name());
        // The event bundle holds the ChangeKind name under the enum's simple class name, plus the
        // collect key and the new state copied from bundle.
        eventBundle.putAll(bundle);
        AppUtils.logDebug(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName() + " - value: " + changeKind.name(), 1);
        EventLogger.sendEvent(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append("s_global_collection_event_key"), ' ', null, 1, receiver, eventBundle);
    }

    public FavoriteObserver(boolean z, HistoryStore historyStore, String str, NewsDetailFragment newsDetailFragment) {
        this.collected = z;
        this.detailPreference = historyStore;
        this.collectKey = str;
        this.fragment = newsDetailFragment;
    }
}
