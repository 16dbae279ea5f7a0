/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.settings

object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
