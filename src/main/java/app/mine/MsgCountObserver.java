/*
 * Shows or clears the unread dot on the message center row whenever the message count changes. It
 * scans the adapter's bundles for the first one whose item id is the message-center title
 * resource. It sets that bundle's dot flag and redraws only that row. If no row matches, for
 * example before the list is filled, nothing changes.
 */
package app.mine;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.settings.MineInfoUpdater;

import com.szpmc.rmt.R;
import com.sylato.rmt.mine.MineFragment;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MsgCountObserver implements Observer {
    public final MineFragment fragment;

    public MsgCountObserver(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MineFragment mineFragment = this.fragment;
        Long msgCount = (Long) value;
        Intrinsics.checkNotNullParameter(mineFragment, "this$0");
        Iterator<Bundle> iterator = mineFragment.eventHandler.adapter.mListData.iterator();
        boolean showReadDot = false;
        int currentIndex = 0;
        Number thirdIndex;
        // find the position of the message center item
        while (true) {
            if (!iterator.hasNext()) {
                // A null index means the message center row is absent, and the update is skipped.
                thirdIndex = null;
                break;
            }
            int nextIndex = currentIndex + 1;
            if (iterator.next().getInt("i_item_id_key") == R.string.title_message_center) {
                thirdIndex = currentIndex;
                break;
            }
            currentIndex = nextIndex;
        }
        if (thirdIndex != null) {
            int indexValue = thirdIndex.intValue();
            MineInfoUpdater mineInfoUpdater = mineFragment.eventHandler;
            // The dot is hidden only for an explicit zero. For example, a count of 3 shows it, 0
            // hides it, and null shows it.
            if (msgCount == null || msgCount.longValue() != 0L) {
                showReadDot = true;
            }
            // getOrNull yields null when the index is out of range, so no flag is written. The row
            // is still asked to redraw.
            Bundle itemBundle = CollectionsKt.getOrNull(mineInfoUpdater.adapter.mListData, indexValue);
            if (itemBundle != null) {
                itemBundle.putBoolean("b_show_read_dot_key", showReadDot);
            }
            mineInfoUpdater.adapter.notifyItemChanged(indexValue);
        }
    }
}
