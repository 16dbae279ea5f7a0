package com.sylato.rmt

import android.os.Bundle
import androidx.lifecycle.Observer

class AppDataObserver private constructor(
    val successAction: (Bundle) -> Unit,
    val errorAction: (String?) -> Unit
) : Observer<Bundle?> {

    /**
     * A missing state flag counts as failure; the error action gets the message, which may be
     * null.
     */
    fun dispatchResult(data: Bundle) {
        if (data.getBoolean("b_response_state_key", false)) {
            successAction(data)
        } else {
            val statCode = data.getString("s_api_stat_key")
            if (statCode == "10016" || statCode == "10014") {
            }
            errorAction(data.getString("s_api_msg_key"))
        }
    }

    /**
     * Null values reach neither action.
     */
    override fun onChanged(data: Bundle?) {
        data?.run {
            dispatchResult(this)
        }
    }

    /**
     * Both actions are lateinit; reading one never set throws.
     */
    class Builder {
        lateinit var successAction: (Bundle) -> Unit
        lateinit var errorAction: (String?) -> Unit

        fun success(action: (Bundle) -> Unit) {
            successAction = action
        }

        fun error(action: (String?) -> Unit) {
            errorAction = action
        }
    }

    companion object
}
