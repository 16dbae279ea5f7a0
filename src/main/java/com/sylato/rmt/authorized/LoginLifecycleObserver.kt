/*
 * Checks the stored login once the activity has paused and then resumed. On that resume it
 * detaches itself. A non-blank user id and token go to the callback. Otherwise it calls onFailure
 * and drops the activity's pending AuthEvent action without running it. onFailure is reset to a
 * no-op afterwards.
 */
package com.sylato.rmt.authorized

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.authorized.AuthEvent
import app.authorized.NoOpUserInfoCallback
import app.cache.UserInfoStore
import app.logging.EventLogger
import com.sylato.rmt.BaseActivity

internal class LoginLifecycleObserver(private val attachActivity: BaseActivity) :
  LifecycleObserver {
  private var pausedInBackground = false
  var onFailure: () -> Unit = {}

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onAttachActivityInBg() {
    pausedInBackground = true
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onBackAttachActivity() {
    // A resume with no earlier pause, such as the first one, does nothing and keeps the observer
    // attached.
    if (!pausedInBackground) {
      pausedInBackground = false
      return
    }
    // Detaches before checking, so later resumes never repeat the check.
    attachActivity.lifecycle.removeObserver(this)
    // Logged in only when both the user id and the saved token are non-blank.
    val callback = NoOpUserInfoCallback
    val store = UserInfoStore()
    val userId = store.userId
    var loggedIn = false
    if (userId != null) {
      val token = store.mSharedPreferences.getString("u_token_key", null)
      if (token != null && userId.isNotBlank() && token.isNotBlank()) {
        callback.invoke(store, userId, token)
        loggedIn = true
      }
    }
    if (!loggedIn) {
      onFailure()
      attachActivity.mAlreadyObserverIds.remove(AuthEvent.className)
    }
    // Resets the handler so it cannot run again.
    onFailure = {}
  }
}
