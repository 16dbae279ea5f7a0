package com.sylato.rmt.webkit

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.authorized.AuthorizedSession
import com.sylato.rmt.authorized.AuthorizedActivity

/**
 * Runs [runWhenLogin] once a user is signed in: at once when one is, otherwise after the sign-in
 * screen opened here is left signed in. Leaving it without signing in runs [runWhenCancel].
 */
fun ComponentActivity.afterAuthorized(runWhenLogin: () -> Unit, runWhenCancel: () -> Unit = {}) {
    if (AuthorizedSession.invokeIfLoggedIn()) {
        runWhenLogin()
        return
    }
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        private var pausedForLogin = false

        override fun onPause(owner: LifecycleOwner) {
            pausedForLogin = true
        }

        override fun onResume(owner: LifecycleOwner) {
            if (!pausedForLogin) return
            owner.lifecycle.removeObserver(this)
            if (AuthorizedSession.invokeIfLoggedIn()) runWhenLogin() else runWhenCancel()
        }
    })
    startActivity(Intent(this, AuthorizedActivity::class.java))
}
