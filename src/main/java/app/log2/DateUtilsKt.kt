/*
 * Calendar and duration helpers. askYMD splits a Calendar into year, month and day and passes them
 * to a predicate. isSameDayWithNow calls askYMD twice on one Calendar to compare a timestamp with
 * today. formatDuration turns a seconds string into a minutes:seconds label.
 */
@file:JvmName("DateUtilsKt")

package app.log2

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The month comes from Calendar.MONTH, so January is 0, and any predicate comparing against it
 * must use the same base.
 */
fun askYMD(calendar: Calendar, predicate: (Calendar, year: Int, month: Int, day: Int) -> Boolean): Boolean {
    return predicate(calendar, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
}

/**
 * The value is truncated, not rounded: "125.7" gives 125, which is 2 minutes and 5 seconds, shown
 * as "02:05". Minutes are not capped, so 3700 gives "61:40". Null or unparsable input yields null.
 */
fun formatDuration(s: String?): String? = s ?.toFloatOrNull() ?.toFloat() ?.toInt() ?.let {
    val minuteCount = it / 60
    val minutes = if (minuteCount < 10) "0" + minuteCount.toString() else minuteCount.toString()
    val seconds = it % 60
    "$minutes:${if (seconds < 10) "0" + seconds.toString() else seconds.toString()}"
}

/**
 * Both functions would compile to a static formatDuration(String) in DateUtilsKt, so this JVM name
 * keeps the signatures apart.
 */
@JvmName("formatDurationOf")
fun String?.formatDuration(): String? = formatDuration(this)

/**
 * The amount is read as time since the epoch, so 90 SECONDS becomes 90000 ms.
 */
fun isSameDayWithNow(amount: Long, unit: TimeUnit): Boolean {
    val millis = unit.toMillis(amount)
    val calendar = Calendar.getInstance()
    // The outer lambda receives today's fields before the same Calendar is moved to the given
    // instant, so one instance serves both reads.
    return askYMD(calendar) { cal, year, month, day ->
        cal.time = Date(millis)
        askYMD(cal, SameDayPredicate(year, month, day))
    }
}
