/*
 * Click handler for the search bar's clear button: it makes the web result view visible and
 * empties the search text field, using the two view bindings captured at construction.
 */
package app.fav.listeners;

import android.view.View;

import com.sylato.rmt.databinding.FragmentSearchBinding;
import com.sylato.rmt.databinding.LayoutSearchBarBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 清空搜索框并显示网页结果
 */
public final class SearchClearClickListener implements View.OnClickListener {

    public final FragmentSearchBinding searchBinding;
    public final LayoutSearchBarBinding searchBarBinding;

    public SearchClearClickListener(FragmentSearchBinding fragmentSearchBinding, LayoutSearchBarBinding layoutSearchBarBinding) {
        this.searchBinding = fragmentSearchBinding;
        this.searchBarBinding = layoutSearchBarBinding;
    }

    @Override
    public final void onClick(View view) {
        FragmentSearchBinding searchBinding = this.searchBinding;
        LayoutSearchBarBinding searchBarBinding = this.searchBarBinding;
        Intrinsics.checkNotNullParameter(searchBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(searchBarBinding, "$this_apply$1");
        View resultWeb = searchBinding.searchResultWeb;
        Intrinsics.checkNotNullExpressionValue(resultWeb, "searchResultWeb");
        // Visibility is set before the text is cleared, so any text-change listener on the field
        // already finds the web view shown.
        resultWeb.setVisibility(View.VISIBLE);
        searchBarBinding.searchEditText.setText("");
    }
}
