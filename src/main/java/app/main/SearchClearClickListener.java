/*
 * Click handler for the search bar's clear button. It hides the fragment's web area and then
 * empties the search text field, using the fragment and the bar binding captured when the listener
 * was built.
 */
package app.main;

import android.view.View;

import com.sylato.rmt.databinding.LayoutSearchBarBinding;
import com.sylato.rmt.main.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClearClickListener implements View.OnClickListener {
    public final LayoutSearchBarBinding binding;
    public final SearchFragment fragment;

    public SearchClearClickListener(SearchFragment searchFragment, LayoutSearchBarBinding layoutSearchBarBinding) {
        this.fragment = searchFragment;
        this.binding = layoutSearchBarBinding;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment searchFragment = this.fragment;
        LayoutSearchBarBinding layoutSearchBarBinding = this.binding;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        Intrinsics.checkNotNullParameter(layoutSearchBarBinding, "$this_apply");
        // 8 is View.GONE, so the web area is taken out of layout rather than only made invisible.
        searchFragment.setWebVisibility2(8);
        // An empty string, not null, is set, so the field is left holding empty text.
        layoutSearchBarBinding.searchEditText.setText("");
    }
}
