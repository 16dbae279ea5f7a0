/*
 * Handles the result of a comment delete request on a comment detail screen. On success, if the
 * fragment has a parent receiver id, it first posts RemoveCommentItem to that receiver with the
 * menu arguments plus the main comment's pk. It then either finishes the activity, when the
 * deleted comment is the row at index 0, or removes that comment's row from the adapter. On
 * failure it shows the API message, if there is one, as a short toast. The success path casts the
 * fragment to CommentDetailFragment, so any other fragment type throws there.
 */
package app.comment.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.CommentDetailAdapter;
import com.sylato.rmt.detail.CommentDetailFragment;
import com.sylato.rmt.detail.NewsCommentMenuHelper;
import com.sylato.rmt.repository.CommentModel;

import java.util.Iterator;

import common.bus.EventBus;
import app.event.EventReceiver;
import app.logging.EventLogger;
import app.toast.ToastFactory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CommentDeleteObserver2 implements Observer {
    public final Fragment fragment;
    /**
     * Pk of the comment being deleted. It is compared with the pk of the CommentModel in each row
     * whose UI type is 20.
     */
    public final String deletedCommentPk;
    public final NewsCommentMenuHelper menuHelper;

    @Override
    public final void onChanged(Object o) {
        final Fragment fragment = this.fragment;
        final String deletedCommentPk = this.deletedCommentPk;
        final NewsCommentMenuHelper menuHelper = this.menuHelper;
        // The observed value must be a Bundle; any other type throws ClassCastException here.
        Bundle responseData = (Bundle) o;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        Intrinsics.checkNotNullParameter(deletedCommentPk, "$deletedCommentPk");
        Intrinsics.checkNotNullParameter(menuHelper, "this$0");
        Intrinsics.checkNotNullExpressionValue(responseData, "responseData");
        Intrinsics.checkNotNullParameter(responseData, "data");
        // A missing state key reads as false, so a response without it takes the failure path.
        boolean z = responseData.getBoolean("b_response_state_key", false);
        if (z) {
            final CommentDetailFragment commentDetailFragment = (CommentDetailFragment) fragment;
            String parentReceiverId = commentDetailFragment.getParentReceiverId();
            if (parentReceiverId != null) {
                EventType delete = EventType.RemoveCommentItem;
                // The menu helper's own menuArgs bundle is changed in place, so the main comment
                // id stays in menuArgs after this call.
                Bundle extra = menuHelper.menuArgs;
                // This is the first adapter row, or null when the list is empty. If the list is
                // empty, or that row holds no comment, the main comment id is sent as null.
                Bundle mainItem = CollectionsKt.getOrNull(commentDetailFragment.getCommentAdapter().items, 0);
                CommentModel mainCommentModel;
                String mainCommentPk;
                if (mainItem != null && (mainCommentModel = (CommentModel) mainItem.getParcelable("p_comment_obj_key")) != null) {
                    mainCommentPk = mainCommentModel.getPk();
                } else {
                    mainCommentPk = null;
                }
                extra.putString("s_main_comment_id_key", mainCommentPk);
                EventReceiver<Object> receiver = EventBus.with(parentReceiverId);
                Bundle newBundle = new Bundle();
                String canonicalName = Reflection.getOrCreateKotlinClass(EventType.class).getSimpleName();
                EventLogger.logAndPost(EventLogger.logEventAndBeginReceiverLog(EventType.class,
                        EventLogger.putEventAndBeginLog(delete, newBundle, canonicalName, extra,
                                "ViewEventExtension -> postEvent key: "),
                        " - value: ", delete, null, 1, "ViewEventExtension -> to receiverUi identity ", parentReceiverId),
                        ' ', null, 1, receiver, newBundle);
            }

            CommentDetailAdapter adapter = commentDetailFragment.getCommentAdapter();
            Intrinsics.checkNotNullParameter(deletedCommentPk, "commentId");
            // Linear search over the rows: only rows of UI type 20 are checked, and the first one
            // whose comment pk equals deletedCommentPk is taken. A row with no comment yields a
            // null pk and never matches.
            Iterator<Bundle> iterator = adapter.items.iterator();
            Bundle deletedItem = null;
            while (iterator.hasNext()) {
                Bundle next = iterator.next();
                if (next.getInt("i_item_ui_type_key", -1) == 20) {
                    CommentModel comment = (CommentModel) next.getParcelable("p_comment_obj_key");
                    if (Intrinsics.areEqual((comment == null ? null : comment.getPk()), deletedCommentPk)) {
                        deletedItem = next;
                        break;
                    }
                }
            }
            // the deleted comment is the main comment at the top of the list
            if (deletedItem != null && adapter.items.indexOf(deletedItem) == 0) {
                // In this case the activity is finished and the method returns before the
                // row-removal search below.
                menuHelper.activity.finish();
                return;
            }

            // This repeats the search above. A match at index 0 has already returned, so any match
            // found here sits at index 1 or later.
            CommentDetailAdapter commentAdapter = commentDetailFragment.getCommentAdapter();
            Intrinsics.checkNotNullParameter(deletedCommentPk, "commentId");
            Iterator<Bundle> it = commentAdapter.items.iterator();
            Bundle bundle = null;
            while (it.hasNext()) {
                Bundle next = it.next();
                if (next.getInt("i_item_ui_type_key", -1) == 20) {
                    CommentModel comment = (CommentModel) next.getParcelable("p_comment_obj_key");
                    if (Intrinsics.areEqual((comment == null ? null : comment.getPk()), deletedCommentPk)) {
                        bundle = next;
                        break;
                    }
                }
            }
            if (bundle != null) {
                int i = commentAdapter.items.indexOf(bundle);
                // The same index is used for remove and for notifyItemRemoved, so the RecyclerView
                // is told about exactly the row taken out of the list.
                if (i >= 0) {
                    commentAdapter.items.remove(i);
                    commentAdapter.notifyItemRemoved(i);
                }
            }
            return;
        }
        Intrinsics.checkNotNullParameter(responseData, "data");
        // Failure path: if the response has no message, nothing is shown.
        String msg = responseData.getString("s_api_msg_key");
        if (msg != null) {
            ToastFactory.createToast(menuHelper.activity, (CharSequence) msg, Toast.LENGTH_SHORT).show();
        }
    }

    public CommentDeleteObserver2(final Fragment fragment, final String deletedCommentPk, final NewsCommentMenuHelper menuHelper) {
        this.fragment = fragment;
        this.deletedCommentPk = deletedCommentPk;
        this.menuHelper = menuHelper;
    }
}
