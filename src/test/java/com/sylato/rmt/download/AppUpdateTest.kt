/*
 * Checks the update offer MainActivity shows at start, using backend data to which update()
 * appends an update object. Shown dialogs are taken from ShadowDialog and searched view by view
 * with the local find. An update dialog is recognised by its positive button's id. The tests cover
 * an accepted download, a forced update, a version that is no update with a manual check, and a
 * put-off offer on a later start. The check and the download finish asynchronously, so the tests
 * poll with runUntil.
 */
package com.sylato.rmt.download

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.launcher.LaunchPrefs
import com.szpmc.rmt.R
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import com.sylato.rmt.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The update check at start: the dialog for a newer version, its download, a forced update, a manual check. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : StandInStart() {

    /**
     * Drops the last character of data, its closing brace, and appends an update member before
     * closing the object again; force is Y or N.
     */
    private fun update(version: String, force: String = "N") = data.dropLast(1) + """, "update": {"version": "$version",
        "url": "/files/rmt.apk", "title": "发现新版本", "description": "修复了一些问题", "force_update": "$force", "force_notice": "N"}}"""

    /**
     * Depth-first search that returns the first matching view, the starting view included, or null
     * if none matches.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    private fun startMain(): MainActivity {
        RuntimeEnvironment.getApplication()
        // commit() writes the flag synchronously, so it is in place before MainActivity starts.
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        // Uses the first intent from launch() and runs MainActivity through setup() before
        // returning it.
        return Robolectric.buildActivity(MainActivity::class.java, launch().first()).setup().get()
    }

    private fun updateDialog(): Dialog {
        // Waits for any shown dialog containing the update positive button, then returns the
        // latest such dialog.
        runUntil { ShadowDialog.getShownDialogs().any { d -> d.window?.decorView?.let { find(it) { v -> v.id == R.id.updateDialogPositiveBtn } } != null } }
        return ShadowDialog.getShownDialogs().last { d -> find(d.window!!.decorView) { v -> v.id == R.id.updateDialogPositiveBtn } != null }
    }

    @Test
    fun aNewerVersionIsOfferedAndItsUpdateDownloadsThePackage() {
        // 3 shl 20 is 3,145,728 bytes of a repeating byte pattern, so the downloaded file can be
        // compared byte for byte.
        val apk = ByteArray(3 shl 20) { i -> i.toByte() }
        val files = createTempDir().also { it.resolve("rmt.apk").writeBytes(apk) }
        val backend = startBackend(update("9.0"), files)
        val app = RuntimeEnvironment.getApplication()
        // the system binds the downloader's service when the app asks for it
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        // Binding to the separate-process service then yields this in-process service's binder, so
        // the download runs inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
        startMain()
        val dialog = updateDialog()
        assertTrue(find(dialog.window!!.decorView) { it is TextView && it.text == "发现新版本" } != null)
        val positive = find(dialog.window!!.decorView) { it.id == R.id.updateDialogPositiveBtn } as TextView
        positive.performClick()
        // The start-download tip is toasted at the moment of the click.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_start_download_tip), ShadowToast.getTextOfLatestToast())
        runUntil { backend.requests.any { it.startsWith("/files/rmt.apk") } }
        val downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        // The file must appear in the app's external downloads directory, with a name ending in
        // -9.0.apk and the same bytes that were served.
        runUntil { downloads.listFiles()!!.any { it.name.endsWith("-9.0.apk") && it.readBytes().contentEquals(apk) } }
    }

    @Test
    fun aForcedUpdateCannotBePutOff() {
        startBackend(update("9.0", force = "Y"))
        startMain()
        val dialog = updateDialog()
        val negative = find(dialog.window!!.decorView) { it.id == R.id.updateDialogNegativeBtn } as TextView
        // A forced update's negative button reads as exit app, and pressing back leaves the dialog
        // showing.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exit_app), negative.text.toString())
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun theSameVersionIsNoUpdateAndAManualCheckSaysSo() {
        startBackend(update("1.0.1"))
        val main = startMain()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.createIntent(main, SettingsActivity.SettingsType.SETTINGS)).setup().get()
        val row = { find(settings.window.decorView) { it is TextView && it.text == settings.getString(R.string.settings_app_version_text) } }
        runUntil { row() != null }
        (generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.app_already_newest_tip) }
        // Besides the already-newest toast, no update dialog may appear.
        assertFalse(ShadowDialog.getShownDialogs().any { d -> find(d.window!!.decorView) { v -> v.id == R.id.updateDialogPositiveBtn } != null })
    }

    /**
     * Counts every shown dialog that contains the update positive button, including dialogs
     * already closed.
     */
    private fun updateDialogsShown() =
        ShadowDialog.getShownDialogs().count { d -> find(d.window!!.decorView) { v -> v.id == R.id.updateDialogPositiveBtn } != null }

    @Test
    fun anUpdatePutOffIsNotOfferedAgainTheSameDayUnlessTheServerInsists() {
        val backend = startBackend(update("9.0"))
        startMain()
        val dialog = updateDialog()
        (find(dialog.window!!.decorView) { it.id == R.id.updateDialogNegativeBtn } as TextView).performClick()
        // The negative button closes a non-forced dialog.
        assertFalse(dialog.isShowing)
        // the next start the same day checks again and shows nothing
        val checks = { backend.requests.count { it.startsWith("/app/update") } }
        val before = checks()
        Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        runUntil { checks() > before }
        // Ten rounds of idling the main looper for 100 ms and sleeping 50 ms give the check's
        // answer time to be handled before anything is counted.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) } // its answer is handled
        // Still 1, the first dialog: the same-day start showed nothing new.
        assertEquals(1, updateDialogsShown())
        // a notice the server insists on is shown again
        backend.store.getAsJsonObject("update").addProperty("force_notice", "Y")
        Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        runUntil { updateDialogsShown() == 2 }
    }
}
