/*
 * A callback that does nothing, for places that need an action.
 */
package app.subscription.edit

object NoopAction : () -> Unit {
    override fun invoke() {
        //NoOp
    }
}
