/*
 * Click handler that closes the search screen by finishing the activity that hosts the search
 * fragment.
 */
package app.main;

import android.app.Activity;
import android.view.View;

import com.sylato.rmt.main.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchCloseClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        Activity activity = searchFragment.getActivity();
        // getActivity returns null once the fragment is detached; in that case the click does
        // nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
