/*
 * A page-finished callback that ignores the loaded URL and sets the search fragment's
 * applyVisibility to GONE.
 */
package app.fav.listeners

import android.view.View

import com.sylato.rmt.mine.fav.FavAndHistorySearchFragment

class SearchDismissHandler(
    val fragment: FavAndHistorySearchFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.applyVisibility(View.GONE)
    }
}
