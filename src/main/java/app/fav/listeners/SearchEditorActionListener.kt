/*
 * Starts a search when the keyboard's search action fires: it reads the query from the search bar,
 * asks the backend for a result page URL and hands the outcome, packed in a Bundle, to
 * SearchResultObserver. The request runs in a liveData builder on the IO dispatcher, so it starts
 * once the fragment's view lifecycle observes it. Each search press builds a new LiveData and a
 * new observer.
 */
package app.fav.listeners

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.liveData

import app.log2.printLog
import app.toast.ToastFactory

import com.szpmc.rmt.R
import com.sylato.rmt.mine.fav.FavAndHistorySearchFragment
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

import kotlinx.coroutines.Dispatchers

class SearchEditorActionListener(
    val fragment: FavAndHistorySearchFragment
) : TextView.OnEditorActionListener {

    /**
     * Returns true only when a search was started; other IME actions and an empty query return
     * false, leaving the action unhandled.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only a zero-length query is rejected; a query made only of spaces goes on to the
            // request.
            val text = fragment.searchBarBinding?.searchEditText?.text?.toString()
                ?.takeIf { it.isNotEmpty() }
            if (text == null) {
                ToastFactory.makeText(
                    fragment.context,
                    R.string.search_empty_tip,
                    Toast.LENGTH_SHORT
                ).show()
                false
            } else {
                // Set before the request starts; SearchResultObserver or SearchDismissHandler
                // later set it back to GONE.
                fragment.applyVisibility(View.VISIBLE)
                fragment.viewModel.run {
                    // Flag 1, which is also the default when no argument is set, picks the fav
                    // bridging URL; any other value picks the history one.
                    val flag = fragment.arguments?.getInt("arg_flag_key") ?: 1
                    liveData(Dispatchers.IO) {
                        // Any failure of the request counts as no result
                        val webUrl = runCatching {
                            val bridgingUrl =
                                if (flag == 1) {
                                    ApiCommonManager.getInstance().favBridgingUrl
                                } else {
                                    ApiCommonManager.getInstance().historyBridgingUrl
                                }
                            // A response that ApiResponse.isSuccess rejects, a missing data or
                            // webUrl, and a thrown exception all end as a null webUrl.
                            AppRepository.mainService.getFavOrHistoryWebData(bridgingUrl, text)
                                .takeIf { ApiResponse.isSuccess(it) }
                                ?.data?.webUrl
                        }.getOrNull()
                        if (webUrl == null) {
                            emit(Bundle().apply { putBoolean("b_response_success_key", false) })
                        } else {
                            printLog(msg = "favAndHistoryWebUrl:$webUrl")
                            emit(
                                Bundle().apply {
                                    putBoolean("b_response_success_key", true)
                                    putString("s_search_web_url_key", webUrl)
                                }
                            )
                        }
                    }
                }.observe(
                    fragment.viewLifecycleOwner,
                    SearchResultObserver(fragment)
                )
                true
            }
        } else {
            false
        }
}
