/*
 * Zero-argument action that opens the comment dialog through the fragment's liveCommentLoader, if
 * there is one.
 */
package app.live.tabs

import com.sylato.rmt.live.main.LiveTabFragment

class FlushLiveTabAction(private val fragment: LiveTabFragment) : () -> Unit {
    override fun invoke() {
        fragment.liveCommentLoader?.openCommentDialog()
    }
}
