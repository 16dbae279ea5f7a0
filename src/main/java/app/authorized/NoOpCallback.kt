/*
 * A no-argument function object whose invoke does nothing at all.
 */
package app.authorized

object NoOpCallback : () -> Unit {
    override fun invoke() { }
}
