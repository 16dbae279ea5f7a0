/*
 * Click handler that erases the stored search history and hides its section on the search screen.
 */
package app.main;

import android.view.View;

import com.sylato.rmt.main.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearHistoryClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        SearchHistoryStore searchHistoryStore = searchFragment.getSearchHistoryStore();
        if (searchHistoryStore != null) {
            // apply() writes the removal asynchronously; if the store is null, nothing is removed,
            // but the section below is still hidden.
            searchHistoryStore.getSharedPreferences().edit().remove("search_history_list_key").apply();
        }
        // Hidden unconditionally, so the UI looks cleared even when no store was present.
        searchFragment.setHotWordsVisibility(View.GONE);
    }
}
