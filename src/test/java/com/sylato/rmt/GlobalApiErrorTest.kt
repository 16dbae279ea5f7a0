/*
 * Feeds a raw JSON answer straight through AppGsonResponseConverter, with no network, while
 * MainActivity is in front, then idles the main looper so whatever the conversion posts reaches
 * the screen. Setup stores a consent flag and a user id before the activity is built. Each test
 * then checks the stored user id and the texts of the latest dialog.
 */
package com.sylato.rmt

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.SimpleDataModel
import com.sylato.rmt.repository.converter.AppGsonResponseConverter
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An answer's stat that the app reacts to anywhere: the screen in front handles it. */
@RunWith(RobolectricTestRunner::class)
class GlobalApiErrorTest {

    @Before
    fun mainScreenInFrontWithAUser() {
        // Creates the Application before any preferences are touched, as LoginStateTest does
        // before storing its user.
        RuntimeEnvironment.getApplication()
        // Stores the value 1 that StartSequenceTest reads back after consent is given, so the main
        // screen skips its consent dialog.
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        // A stored user id lets a sign-out show up as this key becoming null.
        UserInfoPrefsProvider.mSharedPreferences.edit().putString("u_id_key", "7").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun answer(stat: String, msg: String) {
        // The anonymous subclass keeps the generic argument, so Gson builds the adapter for
        // ApiResponse<SimpleDataModel>.
        val type = object : TypeToken<ApiResponse<SimpleDataModel>>() {}
        AppGsonResponseConverter(Gson(), Gson().getAdapter(type))
            .convert("""{"stat": "$stat", "msg": "$msg"}""".toResponseBody())
        // Runs what the conversion posted to the main looper, so the dialog is already showing
        // when the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Dialog.texts(): List<String> {
        // Unlike StandInStart.texts, this walk ignores visibility and collects every TextView in
        // the dialog's window.
        fun walk(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(window!!.decorView)
    }

    @Test
    fun anExpiredSessionSignsOutAndTellsWhy() {
        answer("10014", "登录已失效")
        assertNull(UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null))
        assertTrue(ShadowDialog.getLatestDialog().texts().contains("登录已失效"))
    }

    @Test
    fun aMissingPhoneAsksToBindOne() {
        answer("10016", "请绑定手机号")
        assertTrue(ShadowDialog.getLatestDialog().texts().contains("请绑定手机号"))
        // Unlike stat 10014, this stat leaves the stored user id in place.
        assertTrue(UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null) != null)
    }
}
