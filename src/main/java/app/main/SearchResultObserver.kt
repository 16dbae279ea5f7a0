/*
 * Reacts to a search result bundle by either showing an error toast or loading the result URL in
 * the search web view. A missing or blank URL, or a false response state, counts as failure. The
 * isShouldReload flag on the fragment is shared state that decides whether this load gets an extra
 * query parameter. Page completion and errors are passed on to callbacks built from the same
 * fragment.
 */
package app.main

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.log2.AppUtils
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.main.SearchFragment
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SearchResultObserver(private val searchFragment: SearchFragment) :
    Observer<Bundle> {

    override fun onChanged(bundle: Bundle) {
        val searchBinding = searchFragment.searchBinding
        val urlStr = bundle.getString("s_search_web_url_key")
        val isSuccess = bundle.getBoolean("b_response_state_key", false)
        // A missing response state reads as false, so that case also ends in the error path.
        if (urlStr.isNullOrBlank() || !isSuccess) {
            searchFragment.setLoadingVisibility(View.GONE)
            ToastFactory.makeText(
                searchFragment.context,
                R.string.search_error_tip,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            AppUtils.printLog(msg = "loadSearchWeb webUrl: $urlStr")
            searchFragment.setWebVisibility2(View.VISIBLE)
            searchBinding?.searchResultWeb?.run {
                // the first load after a reset carries the "init" flag
                val tUrl = if (searchFragment.isShouldReload) {
                    // The flag is cleared before loading, so later results load the plain URL
                    // until something sets it again.
                    searchFragment.isShouldReload = false
                    AppUtils.printLog(msg = " in addFlagIfFirst --> ")
                    // If the string does not parse as an HTTP URL, the unmodified string is loaded
                    // without the parameter.
                    urlStr.toHttpUrlOrNull()?.newBuilder()?.apply {
                        addQueryParameter("init", "Y")
                    }?.build()?.toString() ?: urlStr
                } else {
                    urlStr
                }
                loadUrl(
                    tUrl,
                    complete = SearchPageLoadCallback(searchFragment),
                    error = SearchPageErrorCallback(searchFragment)
                )
            }
        }
    }
}
