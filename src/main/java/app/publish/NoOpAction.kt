package app.publish

import c.a.a.f_2

/**
 * Dialog action for buttons that should only dismiss.
 */
object NoOpAction : (f_2) -> Unit {
    override fun invoke(dialog: f_2) {
        // no op
    }
}
