/*
 * Predicate that logs both sets of values, then reports whether the given year, month and day all
 * equal the stored ones.
 */
package app.log2

import java.util.Calendar

class SameDayPredicate(
        private val year: Int,
        private val month: Int,
        private val day: Int): (Calendar, Int, Int, Int) -> Boolean {

    override fun invoke(calendar: Calendar, theYear: Int, theMonth: Int, theDay: Int): Boolean {
        val s = "isSameDayWithNow nowYear:$year - theYear:$theYear nowMonth:$month - theMonth:$theMonth nowDay:$day - theDay:$theDay"
        printLog(message = s)
        return theYear == year && theMonth == month && theDay == day
    }
}
