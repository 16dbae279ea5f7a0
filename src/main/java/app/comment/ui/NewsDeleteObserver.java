/*
 * Handles the result of deleting a post from the news detail screen. After a successful delete
 * with a known post id, it sends a POST_LIST_DELETE_ACTION event to the screen that opened the
 * detail, so that screen can drop the post, and then finishes the activity. Any message in the
 * response is shown as a short toast, whatever the outcome.
 */
package app.comment.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.log2.AppUtils;
import app.discussion.post.PostClickEvent;
import app.logging.EventLogger;
import common.bus.EventBus;
import app.event.EventReceiver;

import com.sylato.rmt.detail.NewsDetailFragment;
import com.sylato.rmt.detail.NewsDetailViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.toast.ToastFactory;

public final class NewsDeleteObserver implements Observer {
    public final NewsDetailFragment fragment;
    /**
     * Host activity, used both for finishing and as the toast context.
     */
    public final FragmentActivity activity;

    @Override
    public final void onChanged(Object o) {
        NewsDetailFragment fragment = this.fragment;
        Activity hostActivity = activity;
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(hostActivity, "$context");
        // With no start receiver id there is no one to notify, so only the toast step below runs.
        String startReceiverId = fragment.getStartReceiverId();
        if (startReceiverId != null) {
            NewsDetailViewModel.Companion companion = NewsDetailViewModel.Companion;
            Intrinsics.checkNotNullExpressionValue(bundle, "deleteResponseData");
            // Setting the id to null on a failed response reuses the same null check to skip the
            // notification.
            if (!NewsDetailViewModel.isResponseSuccess(bundle)) {
                startReceiverId = null;
            }
            if (startReceiverId != null) {
                AppUtils.log(null, Intrinsics.stringPlus("detail startReceiverId: ", startReceiverId), 1);
                String deletedPostId = bundle.getString("s_deleted_post_id_key");
                // Without a deleted post id nothing is posted and the activity stays open.
                if (deletedPostId != null) {
                    AppUtils.log(null, Intrinsics.stringPlus("detail deletedPostId: ", deletedPostId), 1);
                    PostClickEvent event = PostClickEvent.POST_LIST_DELETE_ACTION;
                    // Carries the deleted id under the same key the response used.
                    Bundle deleteBundle = new Bundle();
                    deleteBundle.putString("s_deleted_post_id_key", deletedPostId);
                    EventReceiver<Object> receiver = EventBus.getReceiver(startReceiverId);
                    Class<PostClickEvent> eventClass = PostClickEvent.class;
                    Bundle postBundle = new Bundle();
                    AppUtils.log(null,
                            EventLogger.appendEventLog(eventClass,
                            EventLogger.buildPostEventLog(event, postBundle, Reflection.getOrCreateKotlinClass(PostClickEvent.class).getSimpleName(), deleteBundle, "ViewEventExtension -> postEvent key: "),
                            " - value: ", event, null, 1, "ViewEventExtension -> to receiverUi identity ", startReceiverId).append(' ').toString(), 1);
                    // postBundle is passed to the log builder together with deleteBundle, and
                    // postBundle is what reaches the receiver. The finish request comes only after
                    // the post.
                    receiver.post(postBundle);
                    hostActivity.finish();
                }
            }
        }
        // Runs on every change, success or not, and also after finish has been requested.
        String apiMessage = bundle.getString("s_api_msg_key");
        if (apiMessage != null) {
            ToastFactory.createToast(hostActivity, apiMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public NewsDeleteObserver(NewsDetailFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
}
