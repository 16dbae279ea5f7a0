/*
 * Opens the login screen and prepares what follows. onLoggedIn is registered under
 * AuthEvent.EVENT_KEY, and an EventBus observer is added only when that key is new, so observers
 * do not stack. AuthorizedActivity is then started, and a LoginLifecycleObserver is attached that
 * carries onCancel.
 */
package app.authorized

import android.content.Intent
import android.util.ArrayMap
import common.bus.EventBus
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.authorized.EventObserver
import com.sylato.rmt.authorized.LoginLifecycleObserver

class PerformAfterLoginAction(
    private val activity: BaseActivity, private val onLoggedIn: () -> Unit,
    private val onCancel: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // add onLoggedIn to activity
        activity.mAlreadyObserverIds.let { map: ArrayMap<String, () -> Unit> ->
            val eventName = AuthEvent.EVENT_KEY

            if (!map.containsKey(eventName)) {
                EventBus.get(eventName).observe(activity, EventObserver(false, activity, activity))
            }

            // put replaces any earlier action for the key, so only the latest onLoggedIn is kept.
            map.put(eventName, onLoggedIn)
        }
        // start login activity
        val intent = Intent(activity, AuthorizedActivity::class.java)
        activity.startActivity(intent)
        // observe the activity's lifecycle with the cancel callback
        LoginLifecycleObserver(activity).apply {
            activity.lifecycle.addObserver(this)
            onFailure = onCancel
        }
    }

}
