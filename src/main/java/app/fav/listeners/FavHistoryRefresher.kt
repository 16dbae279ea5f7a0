/*
 * A no-argument callback that reruns observeTabData() on the given fragment.
 */
package app.fav.listeners

import com.sylato.rmt.mine.fav.FavAndHistoryFragment

class FavHistoryRefresher(
    val fragment: FavAndHistoryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.observeTabData()
    }
}
