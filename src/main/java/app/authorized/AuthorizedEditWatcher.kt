package app.authorized

import android.text.Editable
import android.text.InputFilter
import android.widget.EditText
import android.text.TextWatcher
import app.log2.logDebug

class AuthorizedEditWatcher(
    private val mWatcherType: WatcherType,
    private var callback: ((String, Boolean) -> Unit)?
) : TextWatcher {

    enum class WatcherType {
        PhoneNum,
        AuthorizedCode
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // the typed text (phone number or verification code) is kept out of the log
        logDebug(msg = "AuthorizedEditWatcher beforeTextChanged ")
    }

    /**
     * As in beforeTextChanged, the typed text is kept out of the log.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        logDebug(msg = "AuthorizedEditWatcher onTextChanged ")
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the callback unfired, so the ready flag keeps its last value.
        if(s == null) return

        when(mWatcherType) {
            // A phone number counts as complete only at exactly 11 characters, e.g. "13800000000".
            WatcherType.PhoneNum -> callback?.invoke(s.toString(), s.length == 11)
            // A code counts as complete once it has four or more characters.
            WatcherType.AuthorizedCode -> callback?.invoke(s.toString(), s.length > 3)
            
        }
        logDebug(msg = "AuthorizedEditWatcher afterTextChanged ")
    }

    companion object {
        /** A phone number has 11 digits: longer input is cut off as it is typed. */
        fun setPhoneEditMaxLength(editText: EditText) {
            editText.filters = arrayOf(InputFilter.LengthFilter(11))
        }
    }

}
