/*
 * Reacts to a share result; only result code 200 triggers follow-up work, and any other code is
 * ignored.
 */
package app.comment.ui.action

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.sylato.rmt.detail.flow.VideoPagerEventHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareResultHandler(
    private val handler: VideoPagerEventHandler,
    private val bundle: Bundle,
) : (Any, Number) -> Unit {

    /**
     * On 200 the share is recorded by ShareRecordCoroutine on Dispatchers.Default in the
     * fragment's lifecycle scope, and the handler's bundle gets its share count raised by one.
     */
    override fun invoke(p1: Any, resultCode: Number) {
        val code = resultCode.toInt()
        when (code) {
            200 -> {
                handler.fragment.lifecycleScope.launch(
                    Dispatchers.Default,
                    block = ShareRecordCoroutine(handler, bundle)
                )
                handler.updateBundle(ShareCountIncrementer)
            }
        }
    }
}
