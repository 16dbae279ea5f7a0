/*
 * Preloads the neighbours of the current pager page. It finds the player fragments at position + 1
 * and position - 1 through the pager's child FragmentManager and calls startVideoFlow on each,
 * logging the index when that call returns non-null. An index outside the list, or one whose
 * fragment is not attached, is skipped.
 */
package app.comment.ui.action;

import androidx.fragment.app.FragmentManager;

import app.logging.EventLogger;

import com.sylato.rmt.detail.flow.VerticalPlayerFragment;
import com.sylato.rmt.detail.flow.VideoPagerAdapter;
import com.sylato.rmt.detail.flow.VideoPagerFragment;

public final class VideoPreloadRunnable implements Runnable {
    public final int position;
    public final VideoPagerFragment fragment;

    public VideoPreloadRunnable(int i, VideoPagerFragment videoPagerFragment) {
        this.position = i;
        this.fragment = videoPagerFragment;
    }

    @Override
    public final void run() {
        VerticalPlayerFragment nextFragment;
        VerticalPlayerFragment previousFragment;
        int i2 = this.position;
        VideoPagerFragment videoPagerFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPagerFragment, "this$0");
        int i4 = i2 + 1;
        Integer valueOf = Integer.valueOf(i4);
        VideoPagerAdapter videoPagerAdapter = videoPagerFragment.adapter;
        // With no adapter the count is null, so the next index is never excluded here and only the
        // fragment lookup decides.
        Integer valueOf2 = videoPagerAdapter == null ? null : videoPagerAdapter.getItemCount();
        // The next page does not exist once it reaches the adapter's item count
        if (valueOf2 != null && valueOf.intValue() == valueOf2.intValue()) {
            valueOf = null;
        }
        if (valueOf == null) {
            nextFragment = null;
        } else {
            int intValue = valueOf.intValue();
            FragmentManager childFragmentManager = videoPagerFragment.getChildFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            nextFragment = videoPagerFragment.findPlayerFragment(childFragmentManager, intValue);
        }
        // Example: at position 4 of 5 items, the next index 5 equals the count and is dropped, so
        // only index 3 is preloaded.
        if (nextFragment != null && nextFragment.startVideoFlow() != null) {
            EventLogger.logWithNumber(i4, "performVideoPreLoad index=", (String) null, 1);
        }
        int i5 = i2 - 1;
        Integer valueOf3 = Integer.valueOf(i5);
        // Position 0 gives -1, which is dropped so no lookup runs for a page before the first.
        if (valueOf3.intValue() == -1) {
            valueOf3 = null;
        }
        if (valueOf3 == null) {
            previousFragment = null;
        } else {
            int intValue2 = valueOf3.intValue();
            FragmentManager childFragmentManager2 = videoPagerFragment.getChildFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
            previousFragment = videoPagerFragment.findPlayerFragment(childFragmentManager2, intValue2);
        }
        // The previous page is handled independently of the next one, so a missing next page does
        // not stop this preload.
        if (previousFragment != null && previousFragment.startVideoFlow() != null) {
            EventLogger.logWithNumber(i5, "performVideoPreLoad index=", (String) null, 1);
        }
    }
}
