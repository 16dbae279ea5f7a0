/*
 * Puts null under the user-input code key of a Bundle.
 */
package app.authorized

import android.os.Bundle

object ClearCodeArgSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("arg_user_input_code_key", null)
    }

}
