/*
 * Sends a ClickCommentInput event when the comment input is tapped. The event goes to the receiver
 * found under the comment dialog's identity value. The payload always holds the event name. For
 * the DETAIL comment type it also holds every key of the dialog adapter's first item. Other types,
 * a missing adapter or an empty list leave only the event name.
 */
package app.comment.ui.action;

import android.os.Bundle;
import android.view.View;

import app.comment.ui.EventType;
import common.bus.EventBus;
import app.event.EventReceiver;
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.logging.EventLogger;

public final class CommentInputClickListener implements View.OnClickListener {
    public final VideoCommentDialogFragment fragment;
    /**
     * This decides whether the first adapter item is attached. Only DETAIL does so.
     */
    public final VideoCommentDialogFragment.CommentType commentType;

    public CommentInputClickListener(VideoCommentDialogFragment videoCommentDialogFragment, VideoCommentDialogFragment.CommentType commentType2) {
        this.fragment = videoCommentDialogFragment;
        this.commentType = commentType2;
    }

    @Override
    public final void onClick(View view) {
        VideoCommentDialogFragment videoCommentDialogFragment = this.fragment;
        VideoCommentDialogFragment.CommentType commentType = this.commentType;
        Intrinsics.checkNotNullParameter(videoCommentDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(commentType, "$commentType");
        String identityValue = videoCommentDialogFragment.getIdentityValue();
        EventType eventType = EventType.ClickCommentInput;
        Bundle bundle = null;
        // Any type other than DETAIL is turned into null, which skips the first-item lookup below.
        if (!(commentType == VideoCommentDialogFragment.CommentType.DETAIL)) {
            commentType = null;
        }
        if (!(commentType == null || videoCommentDialogFragment.adapter == null)) {
            ArrayList<Bundle> arrayList = videoCommentDialogFragment.adapter.items;
            if (arrayList != null) {
                // getOrNull returns null for an empty list instead of throwing.
                bundle = CollectionsKt.getOrNull(arrayList, 0);
            }
        }
        if (bundle == null) {
            // Bundle.EMPTY makes the putAll below add nothing. For example, a DETAIL dialog with
            // no loaded items sends only the event name.
            bundle = Bundle.EMPTY;
        }
        EventReceiver<Object> findReceiver = EventBus.findReceiver(identityValue);
        Bundle bundle2 = new Bundle();
        // The event name is stored under EventType's simple class name before the item keys are
        // copied in. An item key with that same name would therefore overwrite it.
        bundle2.putString(Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName(), eventType.name());
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        // The payload is fully built above, so the log starts from a fresh builder here instead of
        // buildEventKey.
        EventLogger.postEvent(EventLogger.buildEventLog(EventType.class, EventLogger.newLogBuilder("ViewEventExtension -> postEvent key: "), " - value: ", eventType, null, 1, "ViewEventExtension -> to receiverUi identity ", identityValue), ' ', null, 1, findReceiver, bundle2);
    }
}
