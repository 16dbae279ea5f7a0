/*
 * Records the latest login-expiry flag and, whenever a true value arrives, shows the
 * authorized-expire toast on the given activity.
 */
package app.launcher

import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.launcher.LauncherActivity

/**
 * description： Login状态监听
 */
class ExpireTipCollector(private val activity: LauncherActivity) {

    var expired = false

    fun collect(value: Boolean) {
        expired = value
        if (expired) {
            ToastFactory.makeText(activity, R.string.authorized_expire_tip, 0).show()
        }
    }
}
