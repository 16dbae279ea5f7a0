/*
 * Copies every entry of the held bundle into the target bundle, overwriting matching keys.
 */
package app.arguments

import android.os.Bundle

class ArgumentsApplier(private val arguments: Bundle) : (Bundle) -> Unit {

    override fun invoke(target: Bundle) {
        target.putAll(arguments)
    }
}
