/*
 * Puts null under both the user-input phone and code Bundle keys.
 */
package app.authorized

import android.os.Bundle

object ClearInputArgsSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("arg_user_input_phone_num_key", null)
        bundle.putString("arg_user_input_code_key", null)
    }

}
