package app.comment.ui

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.cache.UserInfoStore
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.authorized.AuthorizedActivity

/**
 * Runs [onContinue] for an action that needs a signed-in user: at once when signed in, otherwise
 * after the login screen returns with a user signed in (nothing runs when the user backs out).
 */
fun BaseActivity.onContinueUserEvent(onContinue: () -> Unit) {
    if (isUserSignedIn()) {
        onContinue()
        return
    }
    startActivity(Intent(this, AuthorizedActivity::class.java))
    lifecycle.addObserver(object : LifecycleEventObserver {
        // Adding the observer replays the current state, so only a resume after the login screen
        // covered this one counts.
        var covered = false
        override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                covered = true
            } else if (event == Lifecycle.Event.ON_RESUME && covered) {
                source.lifecycle.removeObserver(this)
                if (isUserSignedIn()) onContinue()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
            }
        }
    })
}

private fun isUserSignedIn(): Boolean {
    val store = UserInfoStore()
    val uid = store.userId
    val token = store.mSharedPreferences.getString("u_token_key", null)
    return !uid.isNullOrBlank() && !token.isNullOrBlank()
}
