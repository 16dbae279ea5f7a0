/*
 * Starts the given animation view playing when invoked; the scope argument is ignored.
 */
package app.launcher

import com.sylato.rmt.ui.common.CustomizedLottieAnimationView
import kotlinx.coroutines.CoroutineScope

internal class PlayAnimationTask(private val view: CustomizedLottieAnimationView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        view.playAnimation()
    }
}
