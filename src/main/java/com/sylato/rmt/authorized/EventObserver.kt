/*
 * Reads an AuthEvent name from a Bundle value, stored under the AuthEvent class's simple name, and
 * can remove it so the event is read once. It then logs the event. If a stored user id and token
 * are both non-blank, it passes them to the callback and then runs the activity's pending action
 * keyed by AuthEvent.className.
 */
package com.sylato.rmt.authorized

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.authorized.AuthEvent
import app.authorized.NoOpUserInfoCallback
import app.cache.UserInfoStore
import app.logging.EventLogger
import com.sylato.rmt.BaseActivity

internal class EventObserver<T>(
  val removeAfterRead: Boolean,
  val owner: LifecycleOwner,
  val activity: BaseActivity
) : Observer<T?> {
  override fun onChanged(t: T?) {
    // Null and non-Bundle values are ignored.
    if (t !is Bundle) return
    // An unknown name makes valueOf throw, and runCatching turns that into null, so nothing is
    // received.
    runCatching {
      t.getString(AuthEvent::class.simpleName)?.also {
        if (removeAfterRead) {
          t.remove(AuthEvent::class.simpleName)
        }
      }?.let { AuthEvent.valueOf(it) }
    }.getOrNull()?.also {
      onReceiveEvent(it)
    }
  }

  private fun onReceiveEvent(event: AuthEvent) {
    EventLogger.logEvent(
      event,
      "ViewEventExtension ->observeEvent onReceiveEvent ",
      null,
      1
    )
    // Logged in only when both the user id and the saved token are non-blank.
    val callback = NoOpUserInfoCallback
    val store = UserInfoStore()
    val userId = store.userId
    val token = if (userId != null) store.mSharedPreferences.getString("u_token_key", null) else null
    if (userId != null && token != null && userId.isNotBlank() && token.isNotBlank()) {
      callback.invoke(store, userId, token)
      // The pending action is removed before it is invoked, so it runs at most once.
      activity.mAlreadyObserverIds.remove(AuthEvent.className)?.invoke()
    }
  }
}
