/*
 * Treats any activity name outside the allowed list as a hijack and runs the callback.
 */
package app.runtime

import app.log2.AppUtils

class ActivityNameChecker(private val activityNames: Array<String>, private val onHijackDetected:() -> Unit) : HijackListener {
    override fun onActivityChanged(activityName: String?) {
        if (AppUtils.containsName(activityNames, activityName)) {
            return
        } else {
            onHijackDetected()
        }
    }
}
