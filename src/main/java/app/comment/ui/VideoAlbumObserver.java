/*
 * Forwards each video album result delivered to the observer straight to
 * NewsDetailFragment.onDataLoaded. A null value fails the not-null check and throws before the
 * fragment sees it.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAlbumObserver implements Observer {
    public final NewsDetailFragment fragment;

    @Override
    public final void onChanged(Object o) {
        NewsDetailFragment fragment = this.fragment;
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "videoAlbumData");
        fragment.onDataLoaded(bundle);
    }

    public VideoAlbumObserver(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }
}
