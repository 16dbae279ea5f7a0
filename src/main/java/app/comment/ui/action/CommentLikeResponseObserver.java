/*
 * Handles the server's reply to a request about one comment, raised from a CommentViewContext. On
 * success it asks the context to remove the comment identified by the captured event value and
 * comment id. On failure it shows the API message, if there is one, as a short toast.
 */
package app.comment.ui.action;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.toast.ToastFactory;
import com.sylato.rmt.detail.NewsDetailViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CommentLikeResponseObserver implements Observer {
    public final String commentId;
    public final Bundle eventValue;
    /**
     * This is the view context that both removes the comment and supplies the Context for the
     * toast.
     */
    public final CommentViewContext listener;

    public CommentLikeResponseObserver(CommentViewContext commentViewContext, Bundle bundle, String str) {
        this.listener = commentViewContext;
        this.eventValue = bundle;
        this.commentId = str;
    }

    @Override
    public final void onChanged(Object obj) {
        CommentViewContext commentViewContext = this.listener;
        Bundle bundle = this.eventValue;
        String str = this.commentId;
        Bundle bundle2 = (Bundle) obj;
        Intrinsics.checkNotNullParameter(commentViewContext, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$eventValue");
        Intrinsics.checkNotNullParameter(str, "$commentId");
        NewsDetailViewModel.Companion companion = NewsDetailViewModel.Companion;
        Intrinsics.checkNotNullExpressionValue(bundle2, "responseData");
        // isResponseSuccess decides from the reply Bundle alone. A success returns right after the
        // removal, so no toast appears.
        if (NewsDetailViewModel.isResponseSuccess(bundle2)) {
            commentViewContext.notifyRemoveComment(bundle, str);
            return;
        }
        // On failure, the toast text comes from s_api_msg_key in the reply.
        String string = bundle2.getString("s_api_msg_key");
        // A failed reply with no message shows nothing and keeps the comment.
        if (string != null) {
            ToastFactory.createToast(commentViewContext.getContext(), string, Toast.LENGTH_SHORT).show();
        }
    }
}
