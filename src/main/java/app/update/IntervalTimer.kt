package app.update

import app.log2.AppUtils

class IntervalTimer {
    /**
     * Negative means never started, which makes checkInterval report true.
     */
    var startTimer: Long = -1

    // true when no start time is set or the elapsed time lies outside 0..interval
    fun checkInterval(interval:Long): Boolean {
        val current = System.currentTimeMillis()
        if(startTimer >= 0) {
            AppUtils.log(msg = "TimerIntervalHelper mStartTimer:$startTimer currentTimer:$current interval:${current - startTimer} ")
        } else {
            return true
        }
        // A start time in the future gives a negative difference, which also counts as outside the
        // interval.
        return current - startTimer !in 0..interval
    }
}
