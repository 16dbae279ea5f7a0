package app.main

import android.view.View
import android.widget.Toast
import app.log2.AppUtils
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.main.SearchFragment

/**
 * The search result page has loaded: the loading spinner goes away.
 */
class SearchPageLoadCallback(private val searchFragment: SearchFragment) : (String) -> Unit {
    /**
     * Runs when the result page loads; the URL passed in does not change what happens.
     */
    override fun invoke(realUrl: String) {
        searchFragment.setLoadingVisibility(View.GONE)
    }
}

/**
 * The search result page failed to load: the spinner goes away and the search error tip is shown.
 */
class SearchPageErrorCallback(private val searchFragment: SearchFragment) : (Int, String?, String?) -> Unit {
    /**
     * Code, message and URL go only to the log; the user sees a fixed tip.
     */
    override fun invoke(errorCode: Int, msg: String?, url: String?) {
        AppUtils.logError("SearchFragment", "search page error $errorCode $msg url: $url")
        searchFragment.setLoadingVisibility(View.GONE)
        ToastFactory.makeText(searchFragment.context, R.string.search_error_tip, Toast.LENGTH_SHORT).show()
    }
}
