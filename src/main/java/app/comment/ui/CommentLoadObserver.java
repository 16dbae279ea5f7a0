/*
 * Handles a comment response Bundle for a news detail fragment. The Bundle is first parsed into
 * the fragment's shared common data. A new CommentBarPresenter then refreshes the bottom bar
 * according to isPost() and replaces the fragment's commentsHelper. Finally, the page is appended
 * to the fragment's comment list when one exists.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.NewsDetailCommonData;
import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CommentLoadObserver implements Observer {
    /**
     * The owning fragment, whose commonData, commentsHelper and commentHelper fields this observer
     * reads and writes.
     */
    public final NewsDetailFragment fragment;

    public CommentLoadObserver(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NewsDetailFragment newsDetailFragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(newsDetailFragment, "this$0");
        NewsDetailCommonData newsDetailCommonData = newsDetailFragment.commonData;
        Intrinsics.checkNotNullExpressionValue(bundle, "commentResponse");
        newsDetailCommonData.parse(bundle);
        // A new presenter is built on every emission, so each response replaces the previous bar
        // presenter.
        CommentBarPresenter commentInputHelper = new CommentBarPresenter(newsDetailFragment);
        commentInputHelper.updateBottomBar(newsDetailFragment.isPost());
        newsDetailFragment.commentsHelper = commentInputHelper;
        CommentListManager commentItemLocator = newsDetailFragment.commentHelper;
        // When commentHelper is not set yet, the response is parsed but its page is not appended.
        if (commentItemLocator != null) {
            commentItemLocator.appendCommentPage(bundle);
        }
    }
}
