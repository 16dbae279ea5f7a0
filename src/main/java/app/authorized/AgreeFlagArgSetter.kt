/*
 * Stores the given flag in a Bundle under the user-agree key.
 */
package app.authorized

import android.os.Bundle

class AgreeFlagArgSetter(private val flag: Boolean) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("arg_user_agree_flag_key", flag)
    }

}
