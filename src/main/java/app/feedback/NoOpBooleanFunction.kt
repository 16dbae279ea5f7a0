/*
 * A callback that takes a Boolean, ignores it and does nothing.
 */
package app.feedback

object NoOpBooleanFunction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
