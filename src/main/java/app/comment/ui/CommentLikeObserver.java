/*
 * Reacts to a comment like result. It toggles the liked state and like count of the matching
 * comment in the detail list and refreshes only that row. When the comment is the main comment, it
 * also tells the parent screen. The observer captures the comment id, the fragment and a bundle to
 * forward, and it changes the CommentModel and the item bundle in place.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;
import app.logging.EventLogger;
import common.bus.EventBus;
import app.event.EventReceiver;

import com.sylato.rmt.detail.CommentDetailAdapter;
import com.sylato.rmt.detail.CommentDetailFragment;
import com.sylato.rmt.repository.CommentModel;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CommentLikeObserver implements Observer {
    /**
     * Pk of the comment whose like state changed; it is matched against each comment item and
     * against the main comment id.
     */
    public final String commentId;
    public final CommentDetailFragment fragment;
    /**
     * Passed on, unchanged, when the event for the parent receiver is built.
     */
    public final Bundle waitEventValue;

    @Override
    public final void onChanged(Object o) {
        String commentId = this.commentId;
        CommentDetailFragment fragment = this.fragment;
        Bundle waitEventValue = this.waitEventValue;
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(commentId, "$commentId");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(waitEventValue, "$waitEventValue");
        AppUtils.log(null, Intrinsics.stringPlus("ClickCommentLikeBtn commentId:", commentId), 1);
        CommentDetailAdapter adapter = fragment.getCommentAdapter();
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        // Find the first comment item (ui type 20) whose pk equals commentId
        Iterator<Bundle> iterator = adapter.items.iterator();
        Object found;
        int matchFlag;
        // The loop ends with found set to the first matching item, or to null once every item has
        // been checked. A match sets matchFlag to 1, and continue jumps to the loop test, which
        // then exits.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            Bundle itemBundle = (Bundle) found;
            if (itemBundle.getInt("i_item_ui_type_key", -1) == 20) {
                CommentModel comment = (CommentModel) itemBundle.getParcelable("p_comment_obj_key");
                if (Intrinsics.areEqual(comment == null ? null : comment.getPk(), commentId)) {
                    matchFlag = 1;
                    continue;
                }
            }
            matchFlag = 0;
        } while (matchFlag == 0);
        Bundle matchedBundle = (Bundle) found;
        if (matchedBundle != null) {
            CommentModel comment = (CommentModel) matchedBundle.getParcelable("p_comment_obj_key");
            if (comment != null) {
                // Bundle does not override equals, so indexOf finds this same object's position.
                int indexOf = adapter.items.indexOf(matchedBundle);
                if (indexOf >= 0) {
                    // The stored flag is the current liked state, so true means this click undoes
                    // a like. Example: liked with 5 likes becomes not liked with 4, and not liked
                    // with 5 becomes liked with 6.
                    boolean isCancelAction = matchedBundle.getBoolean("b_comment_like_state_key");
                    if (isCancelAction) {
                        comment.minusOneLikeNum();
                    } else {
                        comment.plusOneLikeNum();
                    }
                    // The flag is flipped after the count changes, so the next event reverses
                    // both.
                    matchedBundle.putBoolean("b_comment_like_state_key", !isCancelAction);
                    AppUtils.log(null, "notifyChangeCommentLikeState commentId:" + commentId + " isCancelAction:" + isCancelAction, 1);
                    adapter.notifyItemChanged(indexOf);
                }
            }
        }
        // Only the main comment's change is forwarded, and only when the fragment has a parent
        // receiver id. If either is missing, receiverId stays null and nothing is posted.
        boolean isMainComment = Intrinsics.areEqual(commentId, fragment.commonData.getMainCommentId());
        String receiverId = fragment.getParentReceiverId();
        if (receiverId != null) {
            if (!isMainComment) {
                receiverId = null;
            }
            if (receiverId != null) {
                EventType event = EventType.ChangeCommentLikeState;
                EventReceiver<Object> receiver = EventBus.getReceiver(receiverId);
                Class<EventType> eventClass = EventType.class;
                Bundle eventBundle = new Bundle();
                // Builds a log entry for a ChangeCommentLikeState event and delivers eventBundle
                // to the receiver looked up by receiverId.
                EventLogger.postEventToReceiver(
                        EventLogger.appendViewEventLog(eventClass,
                        EventLogger.buildViewEventLog(event, eventBundle, Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName(), waitEventValue, "ViewEventExtension -> postEvent key: "),
                        " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", receiverId),
                        ' ', null, 1, receiver, eventBundle);
            }
        }
    }

    public CommentLikeObserver(String commentId, CommentDetailFragment fragment, Bundle waitEventValue) {
        this.commentId = commentId;
        this.fragment = fragment;
        this.waitEventValue = waitEventValue;
    }
}
