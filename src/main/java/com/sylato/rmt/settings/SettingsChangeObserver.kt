/*
 * Turns push on or off when the system settings bus reports PUSH_CHANGED. handleEvent parses the
 * enum name stored under the SettingsChangeEvent simple class name. It then reads
 * b_settings_push_key to choose between registering and unregistering.
 */
package com.sylato.rmt.settings

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log.PushManager2
import app.log2.AppUtils
import app.settings.SettingsChangeEvent
import com.szpmc.rmt.R
import com.sylato.rmt.utils.WhiteListIntentWrapper

internal class SettingsChangeObserver(
    private val clearAfterRead: Boolean,
    private val owner: LifecycleOwner,
    private val activity: SettingsActivity
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        if (data is Bundle) handleEvent(data)
    }

    fun handleEvent(data: Bundle){
        val key = SettingsChangeEvent::class.simpleName
        // The activity builds this observer with clearAfterRead false, so the key stays in the
        // Bundle after reading.
        val action = runCatching {
            data.getString(key)?.let { name ->
                if (clearAfterRead) data.remove(key)
                enumValueOf<SettingsChangeEvent>(name)
            }
        }.getOrNull()
        action?.also {
            AppUtils.logD(msg = "ViewEventExtension ->observeEvent onReceiveEvent $it")
            when (it) {
                SettingsChangeEvent.PUSH_CHANGED -> {
                    // A missing flag reads as false and unregisters. Registering also calls
                    // WhiteListIntentWrapper.whiteListMatters with the white_list_request_reason
                    // text.
                    if (data.getBoolean("b_settings_push_key")) {
                        PushManager2.getInstance().register()//注册推送
                        WhiteListIntentWrapper.whiteListMatters(activity,
                            activity.getString(R.string.white_list_request_reason))
                    } else PushManager2.getInstance().unRegister()//关闭推送
                }
                else -> {
                }
            }
        }
    }
}
