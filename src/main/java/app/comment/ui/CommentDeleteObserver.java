/*
 * Reacts to the response of a comment-delete request. On success it removes the comment from the
 * news detail fragment's comment list and notifies POST_DEL_A_COMMENT. If the fragment has an
 * event identity, it also posts a RemoveCommentItem event with the detail pk to that identity's
 * receiver. On failure it shows the server message, if there is one, as a short toast on the menu
 * helper's activity.
 */
package app.comment.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import app.toast.ToastFactory;
import com.sylato.rmt.detail.NewsCommentMenuHelper;
import com.sylato.rmt.detail.NewsDetailFragment;
import com.sylato.rmt.detail.NewsDetailViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CommentDeleteObserver implements Observer {
    public final Fragment fragment;
    public final String deletedCommentPk;
    public final NewsCommentMenuHelper menuHelper;

    public final void onChanged(@Nullable Object obj) {
        Fragment fragment2 = this.fragment;
        String str = this.deletedCommentPk;
        NewsCommentMenuHelper newsCommentMenuHelper = this.menuHelper;
        // The emitted value is cast to Bundle, and the next checks throw if it or any captured
        // value is null.
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(fragment2, "$this_run");
        Intrinsics.checkNotNullParameter(str, "$deletedCommentPk");
        Intrinsics.checkNotNullParameter(newsCommentMenuHelper, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "responseData");
        if (NewsDetailViewModel.isResponseSuccess(bundle)) {
            // The cast assumes the captured fragment is a NewsDetailFragment; any other Fragment
            // subclass throws ClassCastException here.
            NewsDetailFragment newsDetailFragment = (NewsDetailFragment) fragment2;
            CommentListManager commentItemLocator = newsDetailFragment.commentHelper;
            // When the comment list helper is not set, only the removal is skipped; the post
            // change and the event below still go out.
            if (commentItemLocator != null) {
                commentItemLocator.removeComment(str, str);
            }
            newsDetailFragment.notifyPostChange(EventType.POST_DEL_A_COMMENT);
            String identity = newsDetailFragment.getEventIdentity();
            // Without an event identity there is no receiver to address, so the RemoveCommentItem
            // event is skipped.
            if (identity != null) {
                EventType eventType = EventType.RemoveCommentItem;
                Bundle bundle2 = new Bundle();
                // The detail pk, under s_detail_pk_key, is the only payload entry.
                bundle2.putString("s_detail_pk_key", newsDetailFragment.getDetailPk());
                EventReceiver<Object> receiver = EventBus.getReceiver(identity);
                Class<EventType> eventClass = EventType.class;
                Bundle eventBundle = new Bundle();
                EventLogger.sendEvent(EventLogger.appendEventLog(eventClass,
                        EventLogger.startEventLog(eventType, eventBundle, Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName(), bundle2,
                        "ViewEventExtension -> postEvent key: "), " - value: ", eventType, null, 1,
                        "ViewEventExtension -> to receiverUi identity ", identity), ' ', null, 1, receiver, eventBundle);
            }
            // Returning here keeps the failure toast below from running after a successful delete.
            return;
        }
        // A failed response without s_api_msg_key shows nothing at all.
        String string = bundle.getString("s_api_msg_key");
        if (string != null) {
            ToastFactory.createToast(newsCommentMenuHelper.activity, string, Toast.LENGTH_SHORT).show();
        }
    }

    public CommentDeleteObserver(Fragment fragment2, String str, NewsCommentMenuHelper newsCommentMenuHelper) {
        this.fragment = fragment2;
        this.deletedCommentPk = str;
        this.menuHelper = newsCommentMenuHelper;
    }
}
