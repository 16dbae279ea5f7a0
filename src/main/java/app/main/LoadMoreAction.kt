/*
 * Loads the next page when the list asks for more, so long as nothing is loading and the data is
 * not exhausted.
 */
package app.main

import com.sylato.rmt.observeData
import com.sylato.rmt.main.NewsListContainerFragment

class LoadMoreAction(private val fragment: NewsListContainerFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            // With no footer controller the guard is false, so loading goes ahead even if
            // isLoadingDone is set.
            val currentState = footerController?.let {
                it.isLoading || it.isNoMore || isLoadingDone
            } ?: false
            if (!currentState) {
                footerController?.loading()
                // A null or empty currentUrl means there is no next page, so the footer switches
                // to its no-more state instead.
                viewModel.currentUrl.takeUnless {
                    it.isNullOrEmpty()
                }?.also { refId ->
                    viewModel.loadNewsFlow(refId, getIdentityValue(), true, null, false, false)
                        .observeData(this, observer = NewsListObserverSetup(this))
                } ?: run {
                    footerController?.noMore()
                }
            }
        }
    }
}
