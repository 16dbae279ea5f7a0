/*
 * Bundle callback that stores the inverted collect flag, so true is written as false.
 */
package app.comment.ui.action

import android.os.Bundle

internal class CollectFlagBundle(private val isCollected: Boolean) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("b_news_collect_flag_key", !isCollected)
    }
}
