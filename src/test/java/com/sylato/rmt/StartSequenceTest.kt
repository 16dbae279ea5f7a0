package com.sylato.rmt

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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

/** The start sequence against the backend's stand-in: launcher, main screen, consent, cover. */
@RunWith(RobolectricTestRunner::class)
class StartSequenceTest : StandInStart() {

    /**
     * Returns null when no fragment has the tag; the nullable cast throws if a fragment of another
     * type holds it.
     */
    private fun consentDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag(PrivacyDialogFragment::class.java.simpleName) as PrivacyDialogFragment?

    private fun clickText(dialog: PrivacyDialogFragment, text: String) {
        // Matches exact text only and, unlike StandInStart.find, ignores visibility.
        fun find(v: android.view.View): android.view.View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test when no view in the dialog shows the text.
        find(dialog.requireView())!!.performClick()
    }

    @Test
    fun coldStartReachesTheMainScreenAndAsksForConsentOnce() {
        val backend = startBackend()
        // launch() returns intents oldest first, so the first one is the screen the launcher
        // opened.
        val next = launch().first()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(backend.requests.any { it.startsWith("/base/common_api") })
        // This request may arrive after launch() returns, so the test waits for it instead of
        // asserting.
        runUntil { backend.requests.any { it.startsWith("/stat/stat_app") } }

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The dialog may come up after setup returns, so the test waits until its fragment is
        // resumed before clicking.
        runUntil { consentDialog(main)?.isResumed == true }
        runUntil { backend.requests.any { it.startsWith("/app_style") } }
        clickText(consentDialog(main)!!, "同意")
        shadowOf(Looper.getMainLooper()).idle()
        // The default of -1 tells an unset flag apart from a stored answer.
        assertEquals(1, LaunchPrefs().getSharedPreferences().getInt("has_select_merely_browsing_flag_key", -1))

        // The second main screen reads the same preferences, so the stored answer keeps it from
        // asking again.
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(main, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(consentDialog(again))
    }

    @Test
    fun aCoverInTheDataShowsAfterTheMainScreenAndItsSkipClosesIt() {
        val files = createTempDir()
        // The blank 90×160 image has the size the cover data below declares, and is served from
        // files as /files/cover.png.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", files.resolve("cover.png"))
        // dropLast(1) removes the outer object's closing brace so the cover key can be added:
        // "...]}}" becomes "...]}" plus the cover entry and a new closing brace.
        startBackend(data.dropLast(1) + """, "cover": {"is_show_cover": "1", "wait_seconds": "30",
            "cover_pic": {"w": "90", "h": "160", "url": "/files/cover.png"}}}""", files)
        val started = launch()
        // The cover screen is started after the main screen, so it comes second.
        assertEquals(listOf(MainActivity::class.java.name, CoverActivityName), started.map { it.component!!.className })

        @Suppress("UNCHECKED_CAST")
        val cover = Robolectric.buildActivity(Class.forName(CoverActivityName) as Class<Activity>, started[1]).setup().get()
        // The skip button's click listener is set only after some work, so the test waits for it
        // before tapping.
        runUntil { cover.findViewById<TextView>(com.szpmc.rmt.R.id.coverVideoSkipBtn)?.hasOnClickListeners() == true }
        cover.requireViewById<TextView>(com.szpmc.rmt.R.id.coverVideoSkipBtn).performClick()
        // Checked straight after the click, with no looper idle in between.
        assertTrue(cover.isFinishing)
    }

    private companion object {
        const val CoverActivityName = "com.sylato.rmt.cover.CoverActivity"
    }
}
