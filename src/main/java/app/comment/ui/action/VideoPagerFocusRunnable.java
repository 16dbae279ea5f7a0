/*
 * Moves playback focus in the video pager to the page at the given position. The player fragment
 * of the previously selected page is sent to the background, the one at the new position is
 * brought to the foreground, and lastSelectedPosition is updated to match. Player fragments are
 * looked up by position through the pager's child FragmentManager, so a page whose fragment is not
 * attached cannot take focus.
 */
package app.comment.ui.action;

import androidx.fragment.app.FragmentManager;

import app.log2.AppUtils;

import com.sylato.rmt.detail.flow.VerticalPlayerFragment;
import com.sylato.rmt.detail.flow.VideoPagerFragment;

public final class VideoPagerFocusRunnable implements Runnable {
    public final int position;
    public final VideoPagerFragment fragment;

    public VideoPagerFocusRunnable(VideoPagerFragment videoPagerFragment, int i) {
        this.fragment = videoPagerFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        VerticalPlayerFragment oldFragment;
        VerticalPlayerFragment findPlayerFragment;
        VideoPagerFragment videoPagerFragment = this.fragment;
        int i = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPagerFragment, "this$0");
        int lastSelectedPosition = videoPagerFragment.lastSelectedPosition;
        // Reselecting the current position does nothing, so repeated posts for the same page
        // neither toggle any player nor log.
        if (lastSelectedPosition != i) {
            Integer valueOf = Integer.valueOf(lastSelectedPosition);
            // -1 means no page is selected yet
            if (valueOf.intValue() == -1) {
                valueOf = null;
            }
            if (valueOf != null) {
                int intValue = valueOf.intValue();
                FragmentManager childFragmentManager = videoPagerFragment.getChildFragmentManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                VerticalPlayerFragment findPlayerFragment2 = videoPagerFragment.findPlayerFragment(childFragmentManager, intValue);
                // If the old page's fragment is not found, nothing is sent to the background and
                // the log reports null for it.
                if (findPlayerFragment2 == null) {
                    oldFragment = null;
                } else {
                    findPlayerFragment2.setForeground(false);
                    oldFragment = findPlayerFragment2;
                }
            } else {
                oldFragment = null;
            }
            FragmentManager childFragmentManager2 = videoPagerFragment.getChildFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
            VerticalPlayerFragment findPlayerFragment3 = videoPagerFragment.findPlayerFragment(childFragmentManager2, i);
            if (findPlayerFragment3 == null) {
                findPlayerFragment = null;
            } else {
                findPlayerFragment3.setForeground(true);
                // The position is recorded only when the target fragment exists. Otherwise the
                // block below resets it to -1, so a later call for the same position is retried
                // rather than skipped by the equality check. Example: with lastSelectedPosition 2
                // and page 3 not attached, page 2 goes to the background and the field becomes -1.
                videoPagerFragment.lastSelectedPosition = i;
                findPlayerFragment = findPlayerFragment3;
            }
            if (findPlayerFragment == null) {
                videoPagerFragment.lastSelectedPosition = -1;
            }
            // Logs the tags of both fragments, with null for any that was not found.
            AppUtils.log((String) null, "oldFragment to bg: " + (oldFragment == null ? null : oldFragment.getTag()) + ", targetFragment to fg: " + (findPlayerFragment == null ? null : findPlayerFragment.getTag()), 1);
        }
    }
}
