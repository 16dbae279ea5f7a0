/*
 * Three check-in states, each paired with a fixed integer value.
 */
package app.settings

enum class CheckInType(val value: Int) {
    GONE(8),
    UN_CHECK_IN(0),
    CHECKED_IN(1);

    companion object
}
