/*
 * Reacts to the result of sending a comment from a news detail fragment. On success it clears the
 * stored draft and notifies POST_ADD_A_COMMENT. It then inserts the new comment through the
 * fragment's comment helper, schedules a scroll to it, and posts InsertChildComment with the
 * detail pk to the start receiver. On failure it shows the API message, or a default error text,
 * as a long toast. After either branch it clears the presenter's sending flag and dismisses its
 * comment dialog.
 */
package app.comment.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Observer;

import com.szpmc.rmt.R;
import com.sylato.rmt.detail.NewsDetailFragment;

import common.bus.EventBus;
import app.event.EventReceiver;
import app.logging.EventLogger;
import app.toast.ToastFactory;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CommentSendObserver2 implements Observer {

    public final NewsDetailFragment fragment;
    public final CommentBarPresenter helper;

    @Override
    public final void onChanged(Object o) {
        final NewsDetailFragment fragment = this.fragment;
        final CommentBarPresenter helper = this.helper;
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        Intrinsics.checkNotNullParameter(helper, "this$0");
        // A missing state key counts as a failed send.
        if (bundle.getBoolean("b_send_comment_state_key", false)) {
            Bundle bundle2 = fragment.getArguments();
            if (bundle2 != null) {
                // Writes null under the draft key in the fragment arguments, so the stored draft
                // text is cleared. If the fragment has no arguments, this step is skipped.
                bundle2.putString("arg_comment_draft_content_key", null);
            }
            fragment.notifyPostChange(EventType.POST_ADD_A_COMMENT);
            Bundle bunNewComment = (Bundle) bundle.getParcelable("bun_new_comment_obj_key");
            if (bunNewComment != null) {
                CommentListManager commentItemLocator = fragment.commentHelper;
                // insertReplyComment returns a position, or the result is null when the fragment
                // has no comment helper; a null result skips the scroll.
                Number valueOf = commentItemLocator == null ? null : commentItemLocator.insertReplyComment(bunNewComment);
                if (valueOf != null) {
                    // Only a position above 0 triggers a scroll; 0 or a negative value is dropped.
                    // For example, a return of 5 scrolls to row 5 after 400 ms.
                    Number number = valueOf.intValue() > 0 ? valueOf : null;
                    if (number != null) {
                        // The scroll runs 400 ms later from the recycler view's message queue, not
                        // right after the insert.
                        fragment.getBinding().recyclerView.postDelayed(new ScrollToPositionTask(fragment, number.intValue()), 400L);
                    }
                }
                String mainReceiverId = fragment.getStartReceiverId();
                // Without a start receiver id, the comment is still inserted locally but no event
                // is posted.
                if (mainReceiverId != null) {
                    EventType event = EventType.InsertChildComment;
                    Bundle dataToSend = new Bundle();
                    dataToSend.putString("s_detail_pk_key", fragment.getDetailPk());
                    EventReceiver<Object> receiver = EventBus.with(mainReceiverId);
                    Bundle renView = new Bundle();
                    String canonicalName = Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName();
                    EventLogger.logAndPost(EventLogger.logEventAndBeginReceiverLog(EventType.class,
                            EventLogger.putEventAndBeginLog(event, renView, canonicalName, dataToSend,
                                    "ViewEventExtension -> postEvent key: "),
                            " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", mainReceiverId),
                            ' ', null, 1, receiver, renView);
                }
            }
        } else {
            String commentApiMsg = bundle.getString("s_send_comment_api_msg_key");
            if (commentApiMsg != null) {
                ToastFactory.createToast(fragment.getContext(), commentApiMsg, Toast.LENGTH_LONG).show();
                Unit unit = Unit.INSTANCE;
            }
            if (commentApiMsg == null) {
                // Falls back to the comment_error_tip string resource when the response carries no
                // message.
                ToastFactory.makeText(fragment.getContext(), R.string.comment_error_tip, Toast.LENGTH_LONG).show();
            }
        }

        CommentBarPresenter commentHelper = helper;
        // This runs after both branches, so the sending flag is reset and the dialog is closed
        // whether or not the send succeeded.
        commentHelper.setCommentSending(false);
        AppCompatDialog commentDialog = commentHelper.getCommentDialog();
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    public CommentSendObserver2(final NewsDetailFragment fragment, final CommentBarPresenter helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

}
