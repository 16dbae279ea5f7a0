package com.sylato.rmt

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import com.google.gson.JsonParser
import com.sylato.rmt.launcher.LauncherActivity
import com.sylato.rmt.privacy.PrivacyDialogFragment
import com.sylato.rmt.repository.AppEnvConfigs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration

/** The start sequence against the backend's stand-in: launcher, main screen, consent, login state. */
@RunWith(RobolectricTestRunner::class)
class StartSequenceTest {

    private val data = """{"app_style": {"list": [{"id": "1", "title": "首页", "type": "home", "item_key": "home"},
        {"id": "3", "title": "我的", "type": "personal", "item_key": "personal"}]}}"""
    private var backend: StandInBackend? = null

    private fun startBackend(json: String = data) = StandInBackend(JsonParser.parseString(json).asJsonObject).start().also {
        backend = it
        System.setProperty(AppEnvConfigs.API_BASE_PROPERTY, it.baseUrl)
    }

    @After
    fun stop() {
        System.clearProperty(AppEnvConfigs.API_BASE_PROPERTY)
        backend?.close()
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts the launcher as the phone's launcher does and returns the activity it starts next. */
    private fun launchToNext(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, LauncherActivity::class.java.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Robolectric.buildActivity(LauncherActivity::class.java, launch).setup()
        var next: Intent? = null
        runUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun consentDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag(PrivacyDialogFragment::class.java.simpleName) as PrivacyDialogFragment?

    private fun clickText(dialog: PrivacyDialogFragment, text: String) {
        fun find(v: android.view.View): android.view.View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(dialog.requireView())!!.performClick()
    }

    @Test
    fun coldStartReachesTheMainScreenAndAsksForConsentOnce() {
        val backend = startBackend()
        val next = launchToNext()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(backend.requests.any { it.startsWith("/base/common_api") })
        runUntil { backend.requests.any { it.startsWith("/stat/stat_app") } }

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        runUntil { consentDialog(main)?.isResumed == true }
        runUntil { backend.requests.any { it.startsWith("/app_style") } }
        clickText(consentDialog(main)!!, "同意")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, LaunchPrefs().getSharedPreferences().getInt("has_select_merely_browsing_flag_key", -1))

        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(main, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(consentDialog(again))
    }

    @Test
    fun anExpiredSessionClearsTheStoredUser() {
        val backend = startBackend()
        RuntimeEnvironment.getApplication() // the app is created before the user is stored
        UserInfoPrefsProvider.mSharedPreferences.edit().putString("u_id_key", "7").putString("u_token_key", "old").commit()
        launchToNext()
        assertTrue(backend.requests.any { it.startsWith("/api/check_login_stat") })
        assertNull(UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null))
    }
}
