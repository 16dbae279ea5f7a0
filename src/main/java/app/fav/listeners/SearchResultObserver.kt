/*
 * Turns the search result Bundle into UI: on failure it resets visibility and shows an error
 * toast, and on success it shows the result WebView and loads the URL with error and page-finished
 * callbacks.
 */
package app.fav.listeners

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import app.log2.printLog
import app.toast.ToastFactory

import com.szpmc.rmt.R
import com.sylato.rmt.mine.fav.FavAndHistorySearchFragment

class SearchResultObserver(
    val fragment: FavAndHistorySearchFragment
) : Observer<Bundle> {
    override fun onChanged(bundle: Bundle) {
        val webUrl = bundle.getString("s_search_web_url_key")
        // A true success flag with a blank URL still counts as a failure.
        if (webUrl.isNullOrBlank() || !bundle.getBoolean("b_response_success_key")) {
            fragment.applyVisibility(View.GONE)
            ToastFactory.makeText(
                fragment.context,
                R.string.search_error_tip,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            printLog(msg = "loadSearchWeb webUrl: $webUrl")
            // When searchBinding is null, the success case does nothing and shows no toast.
            fragment.searchBinding?.run {
                searchResultWeb.visibility = View.VISIBLE
                searchResultWeb.loadUrl(
                    webUrl,
                    error = SearchWebErrorHandler(this, fragment),
                    finished = SearchDismissHandler(fragment)
                )
            }
        }
    }
}
