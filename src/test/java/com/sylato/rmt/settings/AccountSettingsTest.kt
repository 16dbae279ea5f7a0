/*
 * Each test opens the account screen through startSignedIn, the main screen's debug entry and the
 * settings list, changes one field through the UI, then polls the backend's stored first user
 * until the field holds the new value. Most tests then also poll the screen until it shows that
 * value. tap, next, findText, reveal, stored and backend come from MineStart, and tap inside
 * runUntil is retried until the row can be tapped.
 */
package com.sylato.rmt.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.szpmc.rmt.R
import com.sylato.rmt.mine.MineStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import javax.imageio.ImageIO

/** Account settings from the settings list: avatar, sex, birthday and description, each kept at the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsTest : MineStart() {

    private fun openAccount(): SettingsActivity {
        startSignedIn()
        tap(main, "调试")
        val settings = next(SettingsActivity::class.java)
        runUntil { tap(settings, "账号设置") }
        val account = next(SettingsActivity::class.java)
        runUntil { findText(account, "小明") != null }
        assertTrue(reveal(account, "13800000000") != null) // the phone row
        return account
    }

    /**
     * Read afresh on every call, so each poll sees the latest stored user, the first entry of
     * login_users.
     */
    private fun user(): JsonObject = stored("login_users")[0].asJsonObject

    @Test
    fun aPickedAvatarIsUploadedAsUserAndSentAsTheIcon() {
        val account = openAccount()
        // the gallery ignores a second open within 600 ms of the clock, which each test starts again
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        tap(account, "头像")
        runUntil { tap(account, "从相册选择") }
        // The nanoTime suffix gives each run its own file name.
        val picture = File(account.cacheDir, "avatar${System.nanoTime()}.png")
        // A blank 200×200 RGB PNG is enough to be uploaded as an image.
        ImageIO.write(BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", picture)
        val picked = LocalMedia.create().apply { path = picture.path; realPath = picture.path; mimeType = "image/png" }
        // Calls the selector's result listener directly with one picked item, skipping the gallery
        // screen.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        runUntil { user().get("icon").asString.isNotEmpty() }
        // The upload precondition request must carry module=user.
        assertTrue(backend.requests.any { it.startsWith("/upload/pre_condition") && it.contains("module=user") })
        // The icon saved for the user must be the URL of the last published media record.
        assertEquals(stored("publish_media").last().asJsonObject.get("url").asString, user().get("icon").asString)
    }

    @Test
    fun theChosenSexIsSentAsTwoForWoman() {
        val account = openAccount()
        tap(account, "性别")
        // The dialog appears asynchronously, so the test waits until it is showing before picking
        // an option.
        runUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        tap(account, "女")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        runUntil { user().get("sex").asString == "2" }
        runUntil { findText(account, "女") != null }
    }

    @Test
    fun thePickedBirthdayIsSentInSeconds() {
        val account = openAccount()
        tap(account, "生日")
        runUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate takes a zero-based month, so 0 is January.
        picker.updateDate(2000, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Local midnight of 1 January 2000 in the JVM's default zone, e.g. 946684800 when that
        // zone is UTC.
        val seconds = LocalDate.of(2000, 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        runUntil { user().get("birthday")?.asString == seconds.toString() }
        runUntil { findText(account, "2000年1月1日") != null }
    }

    @Test
    fun aNewDescriptionIsSaved() {
        val account = openAccount()
        tap(account, "个人简介")
        // The description is edited on a separate SettingsEditActivity and saved through its
        // binding's save text.
        val edit = next(SettingsEditActivity::class.java)
        edit.requireViewById<EditText>(R.id.inputEdit).setText("喜欢旅行")
        edit.mBinding.settingsSaveText.performClick()
        runUntil { user().get("desc").asString == "喜欢旅行" }
        runUntil { findText(account, "喜欢旅行") != null }
    }
}
