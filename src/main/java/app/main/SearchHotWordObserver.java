/*
 * Observes a Bundle carrying the hot search word list. It first hides the loading indicator, then
 * fills the fragment's history-named adapter and shows that section when the list is non-empty, or
 * hides the section when the list is missing or empty.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sylato.rmt.main.SearchFragment;
import com.sylato.rmt.main.SearchTagAdapter;

import java.util.Collection;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHotWordObserver implements Observer {
    public final SearchFragment fragment;

    public SearchHotWordObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // Loading is hidden before the list is checked, so it disappears even when no words
        // arrive.
        searchFragment.setLoadingVisibility(View.GONE);
        Collection parcelableArrayList = ((Bundle) obj).getParcelableArrayList("pa_hot_search_list_key");
        Unit unit = null;
        if (parcelableArrayList != null) {
            // An empty list is handled like a missing one
            if (parcelableArrayList.isEmpty()) {
                parcelableArrayList = null;
            }
            if (parcelableArrayList != null) {
                // 0 is View.VISIBLE; the fallback below uses 8, View.GONE.
                searchFragment.setHistoryVisibility2(0);
                SearchTagAdapter searchTagAdapter = searchFragment.getHistoryAdapter();
                // Throws NullPointerException if the adapter is not set.
                Objects.requireNonNull(searchTagAdapter);
                Intrinsics.checkNotNullParameter(parcelableArrayList, "data");
                // Items are replaced, not appended, so each emission shows only the latest words.
                searchTagAdapter.items.clear();
                searchTagAdapter.items.addAll(parcelableArrayList);
                searchTagAdapter.notifyDataSetChanged();
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            searchFragment.setHistoryVisibility2(8);
        }
    }
}
