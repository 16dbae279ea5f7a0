/*
 * Error callback for the result WebView: it hides the WebView and shows the search error toast.
 */
package app.fav.listeners

import android.view.View
import android.widget.Toast

import app.toast.ToastFactory

import com.szpmc.rmt.R
import com.sylato.rmt.databinding.FragmentSearchBinding
import com.sylato.rmt.mine.fav.FavAndHistorySearchFragment

class SearchWebErrorHandler(
    val binding: FragmentSearchBinding,
    val fragment: FavAndHistorySearchFragment
) : (Int?, String?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?, url: String?) {
        // The code, message and url arguments are not used; every error gets the same toast.
        binding.searchResultWeb.visibility = View.GONE
        ToastFactory.makeText(
            fragment.context,
            R.string.search_error_tip,
            Toast.LENGTH_SHORT
        ).show()
    }
}
