package com.sylato.rmt.settings

import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.JsonObject
import com.szpmc.rmt.R
import com.sylato.rmt.mine.MineStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings list from the mine tab: signing out, account editing, write-off. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : MineStart() {

    private fun openSettings(): SettingsActivity {
        val main = startSignedIn()
        tap(main, "调试")
        val settings = next(SettingsActivity::class.java)
        runUntil { findText(settings, "退出登录") != null }
        return settings
    }

    private fun user(): JsonObject = stored("login_users")[0].asJsonObject

    private fun signedOut() = RuntimeEnvironment.getApplication().getSharedPreferences("app_user_info_sp_name", 0).getString("u_id_key", null) == null

    private fun confirm() {
        runUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun signingOutEndsTheSessionAndClearsTheUser() {
        val settings = openSettings()
        tap(settings, "退出登录")
        confirm()
        runUntil { signedOut() }
        assertEquals(0, stored("sessions").size())
        assertTrue(backend.requests.any { it.startsWith("/auth/logout") })
    }

    @Test
    fun aNewNicknameIsSavedAtTheServerAndShownInTheAccountList() {
        val settings = openSettings()
        tap(settings, "账号设置")
        val account = next(SettingsActivity::class.java)
        runUntil { findText(account, "小明") != null }
        tap(account, "昵称")
        val edit = next(SettingsEditActivity::class.java)
        edit.requireViewById<EditText>(R.id.inputEdit).setText("大明")
        edit.mBinding.settingsSaveText.performClick()
        runUntil { user().get("username").asString == "大明" }
        runUntil { edit.isFinishing }
        runUntil { findText(account, "大明") != null }
    }

    @Test
    fun anEmptyNicknameIsNotSaved() {
        val settings = openSettings()
        tap(settings, "账号设置")
        val account = next(SettingsActivity::class.java)
        runUntil { tap(account, "昵称") }
        val edit = next(SettingsEditActivity::class.java)
        edit.requireViewById<EditText>(R.id.inputEdit).setText("")
        edit.mBinding.settingsSaveText.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("小明", user().get("username").asString)
        assertTrue(!edit.isFinishing)
    }

    @Test
    fun writingOffRemovesTheAccountAndSignsOut() {
        val settings = openSettings()
        tap(settings, "注销账号")
        val writeOff = next(WriteOffActivity::class.java)
        writeOff.requireViewById<android.view.View>(R.id.writeOffSureBtn).performClick()
        confirm()
        runUntil { signedOut() }
        assertEquals(0, stored("login_users").size())
        runUntil { writeOff.isFinishing }
        assertNull(stored("sessions").firstOrNull { it.asString == "tok" })
    }
}
