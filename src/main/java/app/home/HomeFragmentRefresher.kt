/*
 * Used as a callback that puts the held HomeFragment into its loading state.
 */
package app.home

import com.sylato.rmt.home.HomeFragment

class HomeFragmentRefresher(
    private val fragment: HomeFragment
) : (() -> Unit) {

    override fun invoke() {
        fragment.showLoadingState(true)
    }
}
