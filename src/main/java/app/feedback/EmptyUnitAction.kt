/*
 * A no-argument callback that does nothing when invoked.
 */
package app.feedback

class EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
