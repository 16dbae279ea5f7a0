/*
 * Forwards each observed video detail Bundle to the fragment's onDataLoaded. A value that is not a
 * Bundle fails the cast, and a null value fails the Kotlin null check before the fragment is
 * called.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailObserver implements Observer{
    public final NewsDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final NewsDetailFragment fragment = this.fragment;
        Bundle p1_videoDetailData = (Bundle) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(p1_videoDetailData, "videoDetailData");
        fragment.onDataLoaded(p1_videoDetailData);
    }

    public VideoDetailObserver(final NewsDetailFragment objectFragmentNewsDetail) {
        this.fragment = objectFragmentNewsDetail;
    }
}
