/*
 * Handles a further comment page for a news detail fragment. The response Bundle is parsed into
 * the fragment's common data, a progress line is logged, and the page is appended to the
 * fragment's comment list if one is set. Unlike CommentLoadObserver, it leaves the bottom comment
 * bar and commentsHelper untouched.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.log2.AppUtils;
import com.sylato.rmt.detail.NewsDetailCommonData;
import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CommentResponseObserver2 implements Observer {
    public final NewsDetailFragment fragment;

    public CommentResponseObserver2(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NewsDetailFragment newsDetailFragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(newsDetailFragment, "this$0");
        NewsDetailCommonData newsDetailCommonData = newsDetailFragment.commonData;
        Intrinsics.checkNotNullExpressionValue(bundle, "commentResponse");
        // Parsing runs before the append, so the common data is updated even when no list is
        // available.
        newsDetailCommonData.parse(bundle);
        AppUtils.logInfo(null, "VideoNewsDetail in onLoadNextComment3", 1);
        CommentListManager commentItemLocator = newsDetailFragment.commentHelper;
        // With no comment list set, the page is dropped after parsing.
        if (commentItemLocator != null) {
            commentItemLocator.appendCommentPage(bundle);
        }
    }
}
