/*
 * Observes a Bundle carrying the search history list and fills the fragment's tag adapter with it.
 * A non-empty list shows the section and replaces the adapter's items wholesale; a missing or
 * empty list hides the section instead. The unit variable records whether the show-and-fill branch
 * ran.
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

public final class SearchHistoryObserver implements Observer {
    public final SearchFragment fragment;

    public SearchHistoryObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // If the Bundle lacks the key, this is null, which is handled the same way as an empty
        // list.
        Collection parcelableArrayList = ((Bundle) obj).getParcelableArrayList("pa_history_search_list_key");
        Unit unit = null;
        if (parcelableArrayList != null) {
            // An empty list is handled like a missing one
            if (parcelableArrayList.isEmpty()) {
                parcelableArrayList = null;
            }
            if (parcelableArrayList != null) {
                searchFragment.setHotWordsVisibility(View.VISIBLE);
                SearchTagAdapter searchTagAdapter = searchFragment.getTagAdapter();
                // Throws NullPointerException if the fragment has no adapter yet.
                Objects.requireNonNull(searchTagAdapter);
                Intrinsics.checkNotNullParameter(parcelableArrayList, "data");
                // Clearing and then adding replaces the items, so each emission shows only the
                // latest list; notifyDataSetChanged redraws the whole list.
                searchTagAdapter.items.clear();
                searchTagAdapter.items.addAll(parcelableArrayList);
                searchTagAdapter.notifyDataSetChanged();
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            searchFragment.setHotWordsVisibility(View.GONE);
        }
    }
}
