/*
 * Replaces one row of the post list with the Bundle it observes. It scans the list adapter for the
 * first position whose view type is 100. It stores the Bundle at that position in the holder's
 * item data list and notifies only that item. When no such row exists, nothing changes.
 */
package app.discussion.post;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.rmt.discussion.DiscussionPostListFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ItemUpdateObserver implements Observer {

    public final DiscussionPostListFragment fragment;

    @Override
    public final void onChanged(Object bundle) {
        DiscussionPostListFragment fragment = this.fragment;
        Bundle bundle1 = (Bundle) bundle;
        DiscussionPostListFragment.Companion companion = DiscussionPostListFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PostListDataHolder dataHolder = fragment.dataListAdapter.postItemHolderHelper;
        Intrinsics.checkNotNullExpressionValue(bundle1, "it");
        Objects.requireNonNull(dataHolder);
        Intrinsics.checkNotNullParameter(bundle1, "params");
        RecyclerView.Adapter<?> adapter = dataHolder.adapter;
        int count = adapter.getItemCount();
        // i stays 0 and serves only as the "not found" value in the ternary below.
        int i = 0;
        int index;
        // 查找类型为 100 的条目位置，找不到为 -1
        search: {
            // With an empty adapter the scan is skipped and index falls through to -1.
            if (count > 0) {
                index = 0;
                while (true) {
                    int next = index + 1;
                    if (adapter.getItemViewType(index) == 100) {
                        break search;
                    }
                    // The loop ends after the last position, count - 1, has been checked.
                    if (next == count) {
                        break;
                    }
                    index = next;
                }
            }
            index = -1;
        }
        Number number = index;
        // The expression yields 1 when an index was found and i (0) otherwise, so -1 becomes null
        // and skips the update. Example: view types [1, 100, 2] give index 1, so item 1 is
        // replaced.
        if ((number.intValue() != -1 ? 1 : i) == 0) {
            number = null;
        }
        if (number != null) {
            int position = number.intValue();
            // The data list is overwritten in place before notifyItemChanged, so the rebind of
            // that row reads the new Bundle.
            dataHolder.itemDataProvider.invoke().set(position, bundle1);
            dataHolder.adapter.notifyItemChanged(position);
        }
    }

    public ItemUpdateObserver(DiscussionPostListFragment fragment) {
        this.fragment = fragment;
    }
}
