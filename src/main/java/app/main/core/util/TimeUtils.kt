package app.main.core.util

import java.util.concurrent.TimeUnit

/**
 * True when this time (in unit, since the epoch) lies less than days days before now.
 */
fun Long.isWithinDays(unit: TimeUnit, days: Int = 1): Boolean {
    val elapsed = System.currentTimeMillis() - unit.toMillis(this)
    // Future times are false; e.g. days 1 covers the last 24 hours.
    return elapsed in 0 until TimeUnit.DAYS.toMillis(days.toLong())
}
