/*
 * Connects pull-to-refresh to the list delegate: each refresh gesture calls observeData on the
 * stored delegate, after a null check.
 */
package app.mine.interactive;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.mine.interactive.SimpleDataListViewDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDataRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SimpleDataListViewDelegate delegate;

    public SimpleDataRefreshListener(SimpleDataListViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onRefresh() {
        SimpleDataListViewDelegate delegate = this.delegate;
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        // This listener does not stop the refresh indicator itself.
        delegate.observeData();
    }
}
