/*
 * Exercises the rows of SettingsActivity, reached through the main screen's "调试" entry, with the
 * user signed in through MineStart unless a test starts signed out. The helpers open the list or
 * its account sub-list and tap a row until it starts a new activity. They also confirm the latest
 * MaterialDialog and read the stored user, the posted auth events and the sign-out state. Each
 * test acts on one row and then asserts on the backend's stored collections and request log,
 * toasts, preferences, push state or the intent handed to the browser.
 */
package com.sylato.rmt.settings

import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import app.authorized.AuthEvent
import app.settings2.SharedPreferencesProvider
import common.bus.EventBus
import com.baidu.android.pushservice.PushManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.JsonObject
import com.szpmc.rmt.R
import com.sylato.rmt.mine.MineStart
import com.sylato.rmt.webkit.BrowserActivity
import com.sylato.rmt.webkit.BrowserFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings list from the mine tab: its rows (push, cache, version, pages), signing out, nickname editing, write-off. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : MineStart() {

    /**
     * more is a JSON fragment, beginning with a comma, passed on to startSignedIn; the version
     * test uses it to add an update entry. Waiting for the "退出登录" row means the list has bound its
     * rows.
     */
    private fun openSettings(more: String = ""): SettingsActivity {
        startSignedIn(more)
        val settings = tapAndNext(main, "调试", SettingsActivity::class.java)
        runUntil { findText(settings, "退出登录") != null }
        return settings
    }

    /**
     * The account settings open as a second SettingsActivity, so the same type is awaited.
     */
    private fun openAccount(settings: SettingsActivity) = tapAndNext(settings, "账号设置", SettingsActivity::class.java)

    /** Taps the row showing [text] (again, until the rows answer the tap) and returns the screen it opens. */
    private fun <T : android.app.Activity> tapAndNext(activity: android.app.Activity, text: String, type: Class<T>): T {
        // The loop ends only when the tap hit and an activity was queued; peeking leaves the
        // intent in the queue for next(type) to take.
        runUntil { tap(activity, text) && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return next(type)
    }

    /**
     * The first entry of the backend's login_users collection is the signed-in user in these
     * tests.
     */
    private fun user(): JsonObject = stored("login_users")[0].asJsonObject

    /** The auth events the app posts from now on. */
    private fun authEvents() = mutableListOf<String?>().also { events ->
        EventBus.get(AuthEvent.className).observeForever { events += (it as? android.os.Bundle)?.getString(AuthEvent::class.simpleName) }
    }

    /**
     * Signed out means no user id under u_id_key in the user preferences.
     */
    private fun signedOut() = RuntimeEnvironment.getApplication().getSharedPreferences("app_user_info_sp_name", 0).getString("u_id_key", null) == null

    private fun confirm() {
        // The dialog appears only after the tap's handler runs, so the helper waits for a showing
        // MaterialDialog before clicking its positive button.
        runUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun signedOutFeedbackAsksToSignInFirst() {
        start()
        val settings = tapAndNext(main, "调试", SettingsActivity::class.java)
        // Signed out, the feedback row starts AuthorizedActivity instead of the feedback screen.
        tapAndNext(settings, "意见反馈", com.sylato.rmt.authorized.AuthorizedActivity::class.java)
    }

    @Test
    fun signingOutEndsTheSessionAndClearsTheUser() {
        val settings = openSettings()
        // Observation starts before the tap so the logout event cannot be posted before anyone
        // listens.
        val events = authEvents()
        tap(settings, "退出登录")
        confirm()
        runUntil { signedOut() }
        // An empty sessions collection means the token was dropped at the server as well.
        assertEquals(0, stored("sessions").size())
        assertTrue(backend.requests.any { it.startsWith("/auth/logout") })
        runUntil { "Logout" in events }
    }

    @Test
    fun aNewNicknameIsSavedAtTheServerAndShownInTheAccountList() {
        val settings = openSettings()
        val account = openAccount(settings)
        // The account list must show the current sample nickname before the row is tapped, so the
        // later change is visible.
        runUntil { findText(account, "小明") != null }
        tap(account, "昵称")
        val edit = next(SettingsEditActivity::class.java)
        edit.requireViewById<EditText>(R.id.inputEdit).setText("大明")
        edit.mBinding.settingsSaveText.performClick()
        // The server's username changes first; the editor finishing and the account list showing
        // the new name are awaited after it.
        runUntil { user().get("username").asString == "大明" }
        runUntil { edit.isFinishing }
        runUntil { findText(account, "大明") != null }
    }

    @Test
    fun anEmptyNicknameIsNotSaved() {
        val settings = openSettings()
        val account = openAccount(settings)
        runUntil { tap(account, "昵称") }
        val edit = next(SettingsEditActivity::class.java)
        edit.requireViewById<EditText>(R.id.inputEdit).setText("")
        edit.mBinding.settingsSaveText.performClick()
        // Any toast is taken as the refusal; the proof is that the stored name is unchanged and
        // the editor stays open.
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("小明", user().get("username").asString)
        assertTrue(!edit.isFinishing)
    }

    @Test
    fun writingOffRemovesTheAccountAndSignsOut() {
        val settings = openSettings()
        val events = authEvents()
        tap(settings, "注销账号")
        val writeOff = next(WriteOffActivity::class.java)
        val declaration = shadowOf(writeOff.requireViewById<WebView>(R.id.writeOffWebView)).lastLoadedUrl
        // The loaded URL doubles as the assertion message, so a failure shows which page was
        // loaded.
        assertTrue(declaration, declaration.contains("/files/mine_write_off.html"))
        writeOff.requireViewById<android.view.View>(R.id.writeOffSureBtn).performClick()
        confirm()
        runUntil { signedOut() }
        assertEquals(0, stored("login_users").size())
        runUntil { writeOff.isFinishing }
        // No session holding the token "tok" may remain.
        assertNull(stored("sessions").firstOrNull { it.asString == "tok" })
        assertTrue("Logout" in events)
    }

    @Test
    fun thePushSwitchIsSavedAndStopsOrStartsPush() {
        val settings = openSettings()
        val app = RuntimeEnvironment.getApplication()
        // Climbs from the row's label until an ancestor contains a CompoundButton; firstNotNullOf
        // throws if none of them does.
        val switch = generateSequence(reveal(settings, "消息推送")) { it.parent as? View }
            .firstNotNullOf { row -> find(row) { it is CompoundButton } } as CompoundButton
        assertTrue(switch.isChecked)
        switch.performClick()
        // The click alone must write push_enable_key as false, read with true as the default so a
        // missing key also fails, and must stop the push service.
        assertFalse(SharedPreferencesProvider.mSharedPreferences.getBoolean("push_enable_key", true))
        assertFalse(PushManager.isPushEnabled(app))
        switch.performClick()
        assertTrue(PushManager.isPushEnabled(app))
    }

    @Test
    fun clearingTheCacheShowsItsSizeAndThenNothing() {
        // 3 shl 20 bytes is 3 × 1,048,576, which the cache row shows as "3MB".
        val cached = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "pictures.bin").apply { writeBytes(ByteArray(3 shl 20)) }
        val settings = openSettings()
        runUntil { findText(settings, "3MB") != null }
        tap(settings, "清除缓存")
        confirm()
        // After the confirmed clear the row reads "0MB" and the planted file is deleted.
        runUntil { findText(settings, "0MB") != null }
        assertFalse(cached.exists())
    }

    @Test
    fun theVersionRowChecksForAnUpdate() {
        // The update entry gives version 1.0.1 with both force flags "0"; with it in the data, the
        // tap must still end in the up-to-date toast.
        val settings = openSettings(""", "update": {"version": "1.0.1", "url": "/files/rmt.apk", "title": "", "description": "",
            "force_update": "0", "force_notice": "0"}""")
        // /app/update may already have been asked at start, so earlier requests are counted and
        // only a new one is awaited.
        val asked = backend.requests.count { it.startsWith("/app/update") }
        tap(settings, "当前版本")
        runUntil { backend.requests.count { it.startsWith("/app/update") } > asked }
        runUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }

    @Test
    fun theAgreementAndPrivacyPagesOpenInTheBrowser() {
        val settings = openSettings()
        tap(settings, "用户协议")
        // Each row starts BrowserActivity with the page URL in ARG_LOAD_URL_KEY, and only the end
        // of that URL is checked.
        assertTrue(next(BrowserActivity::class.java).intent.getStringExtra(BrowserFragment.ARG_LOAD_URL_KEY)!!.endsWith("/files/mine_agreement.html"))
        tap(settings, "隐私政策")
        assertTrue(next(BrowserActivity::class.java).intent.getStringExtra(BrowserFragment.ARG_LOAD_URL_KEY)!!.endsWith("/files/mine_privacy.html"))
    }
}
