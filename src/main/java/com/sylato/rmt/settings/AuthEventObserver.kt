/*
 * Reloads the SettingsActivity list on login and logout: onChanged passes Bundle payloads to
 * handleEvent, which parses the enum name stored under the AuthEvent simple class name.
 */
package com.sylato.rmt.settings

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.authorized.AuthEvent
import app.log2.AppUtils

internal class AuthEventObserver(
    private val clearAfterRead: Boolean,
    private val owner: LifecycleOwner,
    private val activity: SettingsActivity
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        if (data is Bundle) handleEvent(data)
    }

    fun handleEvent(data: Bundle){
        val key = AuthEvent::class.simpleName
        // A missing key or an unknown name makes runCatching yield null, so such bundles are
        // ignored; with clearAfterRead the key is removed before parsing.
        val action = runCatching {
            data.getString(key)?.let { name ->
                if (clearAfterRead) data.remove(key)
                enumValueOf<AuthEvent>(name)
            }
        }.getOrNull()
        action?.also {
            AppUtils.logD(msg = "ViewEventExtension ->observeEvent onReceiveEvent $it")
            when (it) {
                AuthEvent.Login -> {
                    activity.loadItems()
                }
                AuthEvent.Logout -> {
                    activity.loadItems()
                }
                else -> {
                }
            }
        }
    }
}
