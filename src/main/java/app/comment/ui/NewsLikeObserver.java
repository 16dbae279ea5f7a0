/*
 * Applies a like or unlike response to a news detail screen. On success it writes the requested
 * like flag into the first item of the detail list and refreshes that row, and it swaps the like
 * button icon in the comment bar. It also notifies POST_LIKE or POST_CANCEL_LIKE and posts
 * LikeNewsDetail or CancelLikeNewsDetail, with the detail pk, to the fragment's event identity. A
 * failed response changes nothing.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import common.bus.EventBus;
import app.logging.EventLogger;
import app.event.EventReceiver;
import app.log2.AppUtils;
import com.szpmc.rmt.R;
import com.sylato.rmt.detail.NewsDetailAdapter;
import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NewsLikeObserver implements Observer {
    public final NewsDetailFragment fragment;
    /**
     * The requested state: true when the request liked the news, false when it removed the like.
     */
    public final boolean likeFlag;

    public final void onChanged(@Nullable Object obj) {
        NewsDetailFragment newsDetailFragment = this.fragment;
        boolean isLiked = this.likeFlag;
        Intrinsics.checkNotNullParameter(newsDetailFragment, "$this_handleNewsLike");
        // getBoolean with no default returns false for a missing key, so a response without the
        // key counts as a failure.
        if (((Bundle) obj).getBoolean("b_response_success_key")) {
            CommentListManager commentItemLocator = newsDetailFragment.commentHelper;
            if (commentItemLocator != null) {
                NewsDetailAdapter adapter = commentItemLocator.adapter;
                Bundle findFirstItem = commentItemLocator.findFirstItem();
                if (findFirstItem != null) {
                    // Bundle does not override equals, so indexOf finds the item only if the
                    // adapter list holds that same object.
                    int indexOf = adapter.items.indexOf(findFirstItem);
                    AppUtils.logDebug(null, "notifyChangeLikeState index: " + indexOf + " isLiked: " + isLiked, 1);
                    // An index of -1 means the item is not in the adapter list; the flag is then
                    // neither written nor redrawn.
                    if (indexOf != -1) {
                        findFirstItem.putBoolean("b_news_like_flag_key", isLiked);
                        adapter.notifyItemChanged(indexOf);
                    }
                }
            }
            CommentBarPresenter commentBarPresenter = newsDetailFragment.commentsHelper;
            if (commentBarPresenter != null) {
                // The icon follows the requested state, e.g. likeFlag true picks
                // ic_already_like_flag.
                commentBarPresenter.getDetailFragment().getCommentEditBinding().likeButton.setImageResource(isLiked ? R.drawable.ic_already_like_flag : R.drawable.ic_wait_like_flag);
            }
            newsDetailFragment.notifyPostChange(isLiked ? EventType.POST_LIKE : EventType.POST_CANCEL_LIKE);
            String identity = newsDetailFragment.getEventIdentity();
            if (identity != null) {
                // Without an event identity no event is posted; otherwise the constant follows the
                // requested state.
                EventType eventType = isLiked ? EventType.LikeNewsDetail : EventType.CancelLikeNewsDetail;
                Bundle params = new Bundle();
                params.putString("s_detail_pk_key", newsDetailFragment.getDetailPk());
                EventReceiver<Object> receiver = EventBus.getReceiver(identity);
                Class<EventType> eventClass = EventType.class;
                Bundle eventBundle = new Bundle();
                EventLogger.sendEvent(EventLogger.appendEventLog(eventClass,
                        EventLogger.startEventLog(eventType, eventBundle, Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName(), params,
                        "ViewEventExtension -> postEvent key: "), " - value: ", eventType, null, 1,
                        "ViewEventExtension -> to receiverUi identity ", identity), ' ', null, 1, receiver, eventBundle);
            }
        }
    }

    public NewsLikeObserver(NewsDetailFragment newsDetailFragment, boolean likeFlag) {
        this.fragment = newsDetailFragment;
        this.likeFlag = likeFlag;
    }
}
