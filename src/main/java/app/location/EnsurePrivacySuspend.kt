/*
 * Gates the location flow on a stored consent flag, throwing when it is unset and otherwise
 * emitting one Unit.
 */
package app.location

import app.launcher.PrefsProvider

import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.ensurePrivacySuspend(
    owner: RmtLocationClient,
) {
    val application = RmtApplication.instance
    val context = application.applicationContext
    // A missing key reads as 0; any nonzero value counts as consent.
    val hasRead: Boolean = lazy(PrefsProvider(context))
        .value
        .getInt("has_select_merely_browsing_flag_key", 0) != 0
    if (!hasRead) {
        val msg = owner.activity?.getString(R.string.tip_of_authorized_declaration).orEmpty()
        throw Exception(msg)
    }
    this.emit(Unit)
}
