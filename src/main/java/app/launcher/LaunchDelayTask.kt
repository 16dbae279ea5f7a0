/*
 * Suspends for 1600 ms whatever flag it receives, without blocking the thread.
 */
package app.launcher

import kotlinx.coroutines.delay

class LaunchDelayTask : suspend (Boolean) -> Unit {
    override suspend fun invoke(p1: Boolean) {
        delay(1600L)
    }
}
