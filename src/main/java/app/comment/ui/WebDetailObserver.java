/*
 * Forwards each observed web detail Bundle to the fragment's onDataLoaded, the same entry point
 * the video observer uses. A value that is not a Bundle fails the cast, and a null value fails the
 * Kotlin null check before the fragment is called.
 */
package app.comment.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.NewsDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebDetailObserver implements Observer{
    public final NewsDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final NewsDetailFragment fragment = this.fragment;
        Bundle p1_webDetailData = (Bundle) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(p1_webDetailData, "webDetailData");
        fragment.onDataLoaded(p1_webDetailData);
    }

    public WebDetailObserver(final NewsDetailFragment objectFragmentNewsDetail) {
        this.fragment = objectFragmentNewsDetail;
    }
}
