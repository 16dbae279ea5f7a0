/*
 * Puts the given number under the Bundle's user-input phone key.
 */
package app.authorized

import android.os.Bundle

class PhoneNumArgSetter(val num: String) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("arg_user_input_phone_num_key", num)
    }

}
