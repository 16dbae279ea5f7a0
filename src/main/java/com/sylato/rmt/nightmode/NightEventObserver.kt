/*
 * Reacts to Bundles pushed through a LiveData-style observer. It reads the settings-change event
 * name stored under the event class's simple name. On a night-mode change, it posts the bundle's
 * boolean to the delegate's nightModeLiveData. Non-Bundle values, absent keys and names that match
 * no enum constant are all ignored, because runCatching turns the lookup failure into null.
 */
package com.sylato.rmt.nightmode

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log2.logDebug
import app.settings.SettingsChangeEvent

class NightEventObserver<T>(
  val consumeEvent: Boolean,
  val owner: LifecycleOwner,
  val delegate: NightMaskDelegate
) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    val bundle = value as? Bundle ?: return
    val event = runCatching { bundle.getString(SettingsChangeEvent::class.simpleName)
      ?.also { ev ->
        if (consumeEvent) {
          // With consumeEvent set, the key is removed, so later observers of the same Bundle see
          // no event.
          bundle.remove(SettingsChangeEvent::class.simpleName)
        }
      }
      ?.let<String, SettingsChangeEvent> { enumValueOf(it) }
    }.getOrNull()
    event?.let { e ->
      logDebug("ViewEventExtension ->observeEvent onReceiveEvent $e")
      when (e) {

        SettingsChangeEvent.NIGHT_MODE_CHANGED -> {
          val nightMode = bundle.getBoolean("b_system_settings_night_mode_key")

          delegate.nightModeLiveData.postValue(nightMode)
        }

        else -> {}
      }
    }
  }

}
