/*
 * Retry callback that reloads the fragment's data as a non-refresh load that bypasses the cache.
 */
package app.main

import com.sylato.rmt.main.NewsListContainerFragment

 class ReloadAction(private val fragment: NewsListContainerFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            loadData(isRefresh = false, useCache = false)
        }
    }
}
