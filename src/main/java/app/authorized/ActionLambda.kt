package app.authorized

import c.a.a.f_2

/**
 * Callback that deliberately ignores its argument, for places that require a handler.
 */
object ActionLambda : (f_2) -> Unit {

    override fun invoke(it: f_2) {
        // no-op
    }
}
