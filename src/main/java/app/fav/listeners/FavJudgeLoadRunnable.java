/*
 * Runnable that asks the fragment whether its list is at the bottom, logs the answer, and requests
 * the next page only when the answer is true.
 */
package app.fav.listeners;

import app.logging.EventLogger;

import com.sylato.rmt.mine.fav.FavAndHistoryFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 判断滚动
 */
public final class FavJudgeLoadRunnable implements Runnable {

    public final FavAndHistoryFragment fragment;

    public FavJudgeLoadRunnable(FavAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FavAndHistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "$this_run");
        boolean isAtBottom = fragment.isAtBottom();
        // The flag is logged for both outcomes, before the branch decides whether to load.
        EventLogger.logFlag(isAtBottom, "FooterItemState judgeLoadNextData isAlreadyToFooter:", null, 1);
        if (isAtBottom) {
            fragment.loadNextPage();
        }
    }
}
