/*
 * Counts down 60 seconds in one-second ticks, passing whole seconds left to tickCallback and 0 at
 * the end.
 */
package app.authorized

import android.os.CountDownTimer

class CodeCountdownTimer : CountDownTimer(60 * 1000L, 1000L) {

    var tickCallback: ((Long) -> Unit)? = null

    override fun onFinish() {
        tickCallback?.invoke(0L)
    }

    override fun onTick(millisUntilFinished: Long) {
        tickCallback?.invoke(millisUntilFinished / 1000L)
    }

}
