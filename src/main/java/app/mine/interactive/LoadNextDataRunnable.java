/*
 * Asks the list delegate for the next page only when GoDownToBottomListener reports that the
 * delegate's list view has its last item of type 6. The log message calls this state reaching the
 * footer. The check result is logged either way.
 */
package app.mine.interactive;

import app.logging.EventLogger;

import com.sylato.rmt.detail.GoDownToBottomListener;
import com.sylato.rmt.mine.interactive.SimpleDataListViewDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class LoadNextDataRunnable implements Runnable {

    public final SimpleDataListViewDelegate delegate;

    public LoadNextDataRunnable(SimpleDataListViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        SimpleDataListViewDelegate delegate = this.delegate;
        Intrinsics.checkNotNullParameter(delegate, "$this_run");
        boolean isAlreadyToFooter = GoDownToBottomListener.Companion.isLastItemOfType(
                delegate.getMListView(), 6);
        EventLogger.logFlag(isAlreadyToFooter, "FooterItemState judgeLoadNextData isAlreadyToFooter:", null, 1);
        if (isAlreadyToFooter) {
            // Skipped when the check is false, so running this early does not start a load.
            delegate.loadMore();
        }
    }
}
