/*
 * Search page load-error callback. It ignores the error code, description and URL, hides the web
 * content, and shows the search error tip as a short toast.
 */
package app.main

import android.view.View
import android.widget.Toast
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.main.SearchFragment

class SearchErrorHandler(
    private val fragment: SearchFragment
) : (Int, String, String) -> Unit {
    override fun invoke(errorCode: Int, description: String, failingUrl: String) {
        fragment.setWebVisibility2(View.GONE)
        ToastFactory.makeText(fragment.context, R.string.search_error_tip, Toast.LENGTH_SHORT).show()
    }
}
