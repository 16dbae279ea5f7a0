/*
 * Puts the given code under the Bundle's user-input code key.
 */
package app.authorized

import android.os.Bundle

class CodeArgSetter(private val code: String) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("arg_user_input_code_key", code)
    }

}
