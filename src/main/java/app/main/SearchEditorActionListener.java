/*
 * Keyboard action handler that starts a search when the soft keyboard's search action is pressed.
 */
package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sylato.rmt.main.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i2, KeyEvent keyEvent) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH. Other actions return false so default handling
        // continues; for search, the result of startSearch(null) decides whether the event counts
        // as consumed.
        return i2 == 3 && searchFragment.startSearch(null);
    }
}
