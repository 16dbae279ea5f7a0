/*
 * Search callback that hides the loading view. It ignores the text it receives.
 */
package app.main

import android.view.View
import com.sylato.rmt.main.SearchFragment

class SearchHideHandler(
    private val fragment: SearchFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.setLoadingVisibility(View.GONE)
    }
}
