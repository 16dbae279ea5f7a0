/*
 * Observer that appends the next page of results to the list. On success with a non-empty page, it
 * removes the adapter's footer item if there is one, appends the new items with a range-insert
 * notification and posts the loading tip. A successful empty page only produces a log line. A
 * failed response switches the footer to LoadState.Error.
 */
package app.fav.listeners;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.comment.ui.LoadState;
import app.log2.AppUtils;

import com.sylato.rmt.mine.fav.FavAndHistoryFragment;
import com.sylato.rmt.mine.fav.FavAndHistoryListAdapter;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * 追加下一页数据，先移除底部条目
 */
public final class FavResponseObserver implements Observer {

    public final FavAndHistoryFragment fragment;

    public FavResponseObserver(FavAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FavAndHistoryFragment fragment = this.fragment;
        // Because the Observer is raw, the value is cast here; anything that is not a Bundle
        // throws ClassCastException.
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle, "nextResponse");
        Intrinsics.checkNotNullParameter(bundle, "responseData");
        if (bundle.getBoolean("b_response_success_key")) {
            ArrayList nextItems = bundle.getParcelableArrayList("pal_data_list_content_key");
            if (nextItems != null && !nextItems.isEmpty()) {

                FavAndHistoryListAdapter adapter = fragment.listAdapter;
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(nextItems, "items");
                Bundle findFooterItem = adapter.findFooterItem();
                if (findFooterItem != null) {
                    // Any exception from the lookup or the removal is logged and swallowed, so the
                    // append below still runs.
                    try {
                        int indexOf = adapter.items.indexOf(findFooterItem);
                        adapter.items.remove(indexOf);
                        adapter.notifyItemRemoved(indexOf);
                    } catch (Throwable th) {
                        AppUtils.logError(th);
                    }
                }

                // The insert position is the size after the footer is removed: for example, 20
                // items including a footer become 19, so 10 new items are reported at positions 19
                // to 28.
                int size = adapter.items.size();
                adapter.items.addAll(nextItems);
                adapter.notifyItemRangeInserted(size, nextItems.size());
                fragment.postLoadingTip();
            }
            AppUtils.logDebug(null, "FooterItemState 2", 1);
        } else {
            fragment.listAdapter.updateFooterState(LoadState.Error);
        }
    }

}
